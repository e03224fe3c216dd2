/*
 * Currency lookup row that carries a symbol. Its display string joins the symbol with getStCode()
 * through FormatUtils.appendParenthesized.
 */
package com.zaldator.m18claimessp.model;

import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18mobile.FormatUtils;

import java.util.LinkedHashMap;

public class Currency extends LookupResult {

    private String sym;
    private String descAndCode;

    public Currency() {
        showKeyDesc = false;
    }

    public String getSym() {
        return sym;
    }

    /**
     * Computed on each call from sym and getStCode(); it does not read the descAndCode field.
     */
    public String getDescAndCode() {
        return FormatUtils.appendParenthesized(getSym(), getStCode());
    }

    public void setSym(String sym) {
        this.sym = sym;
    }

    public void setDescAndCode(String descAndCode) {
        this.descAndCode = descAndCode;
    }

    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> keyDescMap = new LinkedHashMap<>();
        // Same single-entry map as the claim type, keyed to the descAndCode property.
        keyDescMap.put("descAndCode", "");
        this.keyDescMap = keyDescMap;
    }
}
