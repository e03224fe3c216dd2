package com.zaldator.m18mobile;

import java.util.HashMap;

/**
 * Lookup of one field limited by a search condition ("conds", e.g. "hId=equal=12") in one business
 * entity, such as the ship codes of the quotation's customer.
 */
public class MenuItem extends LookupRequest {

    public MenuItem(String title, String fieldName, String lookupCode, long lookupFormatId) {
        super(null, title, fieldName, lookupCode, 0L, lookupFormatId, new HashMap<>());
    }

    public void setBeId(long beId) {
        this.orgId = beId;
    }

    public void setCondition(String condition) {
        extraParams.put("conds", condition);
    }
}
