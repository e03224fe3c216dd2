/*
 * Keeps field access rights keyed by tab title and then field part name, and resolves the right
 * for one field at a time.
 */
package com.zaldator.m18leaveessp.config;

import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18base.model.FieldRight;

import java.util.Map;

public class ManLeaveAppEnquiryConfig extends M18ModuleConfig {
    public Map<String, Map<String, FieldRight>> fieldRights;   // <TabTitle, <FieldPartName, FieldRight>>

    public void setFieldRights(Map<String, Map<String, FieldRight>> fieldRights) {
        this.fieldRights = fieldRights;
    }

    /**
     * With no rights map, or no entry for the tab or the part, the result is NORMAL. A stored
     * CENSORED comes back as HIDDEN, so CENSORED is never returned.
     */
    public FieldRight getFieldRight(String tabTitle, String partName) {
        FieldRight right = null;
        if (fieldRights != null) {
            Map<String, FieldRight> fieldRightMap = fieldRights.get(tabTitle);
            if (fieldRightMap != null) {
                right = fieldRightMap.get(partName);
            }
        }
        if (right == null) {
            right = FieldRight.NORMAL;
        }
        if (right == FieldRight.CENSORED) {
            // Will Not CENSORED
            right = FieldRight.HIDDEN;
        }
        return right;
    }
}
