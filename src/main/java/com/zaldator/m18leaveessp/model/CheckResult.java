/*
 * Holds the outcome of one leave check: a type string, a violation kind and a list of detail rows.
 */
package com.zaldator.m18leaveessp.model;

import java.util.List;
import java.util.Map;

public class CheckResult {
    /**
     * Known values for type; setType accepts any string, so these are not enforced.
     */
    public static final String TYPE_HKSL_CON_CHECK = "HKSLConCheck";
    public static final String TYPE_OVER_APP_CHECK = "overAppCheck";
    public static final String TYPE_LEAVE_ADV_CHECK = "leaveAdvCheck";
    public static final String TYPE_LEAVE_CIRCLE_CHECK = "leaveCircleCheck";

    /**
     * Known values for violation, likewise not checked by setViolation.
     */
    public static final String VIOLATION_PRO = "pro";
    public static final String VIOLATION_REM = "rem";

    private String type;
    private String violation;
    /**
     * Each row maps string keys to untyped values, so readers must cast each value they take out.
     */
    private List<Map<String, Object>> result;

    public List<Map<String, Object>> getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public String getViolation() {
        return violation;
    }

    public void setResult(List<Map<String, Object>> result) {
        this.result = result;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViolation(String violation) {
        this.violation = violation;
    }
}
