/*
 * Lookup row for an entitlement type that adds a plain and a language-specific description to the
 * inherited LookupResult fields and lists a single description column for display.
 */
package com.zaldator.m18leaveessp.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.ResourceHelper;

import java.util.LinkedHashMap;

public class EntitlementType extends LookupResult {

    @JSONField(alternateNames = "desc")
    private String desc;
    @JSONField(alternateNames = "desc__lang")
    private String langDesc;

    /**
     * Any non-null langDesc wins over desc, so a localized text read from desc__lang hides the
     * plain one.
     */
    public String getDesc() {
        if (this.langDesc != null) {
            return this.langDesc;
        } else {
            return desc;
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescAndCode() {
        return FormatUtils.appendParenthesized(this.getDesc(), this.getStCode());
    }

    public String getLangDesc() {
        return langDesc;
    }

    public void setLangDesc(String langDesc) {
        this.langDesc = langDesc;
    }

    /**
     * The key descAndCode matches the getDescAndCode property, and LinkedHashMap keeps the columns
     * in insertion order.
     */
    @Override
    public void initKeyDescMap() {

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("descAndCode", ResourceHelper.getString(R.string.m18base_label_desc));
        keyDescMap = map;
    }

    public EntitlementType() {
        showKeyDesc = false;
    }
}
