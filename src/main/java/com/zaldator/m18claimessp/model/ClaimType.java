/*
 * Holds one claim-type lookup row filled by fastjson. The language-specific description is
 * preferred over the plain one. A combined description-and-code string is exposed, and the
 * key/description map points at it.
 */
package com.zaldator.m18claimessp.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18mobile.FormatUtils;

import java.util.LinkedHashMap;

public class ClaimType extends LookupResult {

    @JSONField(alternateNames = "desc")
    private String desc;

    @JSONField(alternateNames = "desc__lang")
    private String langDesc;

    public ClaimType() {
        // Clears the inherited showKeyDesc flag on every new instance.
        showKeyDesc = false;
    }

    public String getDesc() {
        // A non-null langDesc wins even when it is empty; desc is returned only when langDesc is
        // null.
        if (langDesc != null) {
            return langDesc;
        }
        return desc;
    }

    public String getDescAndCode() {
        return FormatUtils.appendParenthesized(getDesc(), getStCode());
    }

    public String getLangDesc() {
        return langDesc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLangDesc(String langDesc) {
        this.langDesc = langDesc;
    }

    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> keyDescMap = new LinkedHashMap<>();
        // The only entry names the descAndCode property, matching getDescAndCode above, with an
        // empty value.
        keyDescMap.put("descAndCode", "");
        this.keyDescMap = keyDescMap;
    }
}
