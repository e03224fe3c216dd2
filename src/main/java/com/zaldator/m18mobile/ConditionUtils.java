package com.zaldator.m18mobile;

import java.util.List;

/**
 * Builds the "conds" values of the search/lookup calls.
 */
public class ConditionUtils {

    /**
     * "field=in=id1,id2,...", e.g. beId with [1, 2] gives "beId=in=1,2".
     */
    public static String buildCondition(String field, List<Long> ids) {
        StringBuilder builder = new StringBuilder(field).append("=in=");
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) builder.append(",");
            builder.append(ids.get(i));
        }
        return builder.toString();
    }
}
