package com.zaldator.m18leaveessp.config;

import android.text.TextUtils;

import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18leaveessp.model.EntitlementType;
import com.zaldator.m18mobile.DateUtil;

import java.util.List;

/**
 * Settings for the manager leave balance view: the chosen entitlement types with their name and
 * code, the ignoreZero flag and the date display format.
 */
public class ManLeaveBalanceConfig extends M18ModuleConfig {

    public boolean ignoreZero;
    public String entitlementName;
    public String entitlementCode;
    public List<EntitlementType> entitlementTypes;
    /**
     * Date Display Format
     **/
    public String dateFormat = DateUtil.getDateFormat("yyyy-MM-dd");


    public List<EntitlementType> getEntitlementTypes() {
        return entitlementTypes;
    }

    public String getEntitlementCode() {
        return entitlementCode;
    }

    public String getEntitlementName() {
        return entitlementName;
    }

    public void setEntitlementName(String entitlementName) {
        this.entitlementName = entitlementName;
    }

    public void setEntitlementCode(String entitlementCode) {
        this.entitlementCode = entitlementCode;
    }

    public void setEntitlementTypes(List<EntitlementType> entitlementTypes) {
        this.entitlementTypes = entitlementTypes;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * Joins descriptions with commas in list order, using stCode where a description is empty. A
     * null or empty list gives "". The comma is added only once the buffer holds text, so leading
     * entries that add nothing leave no separator.
     */
    public String getEntitlementDescs() {
        StringBuffer entitlementDesc = new StringBuffer();
        if (entitlementTypes != null) {
            for (EntitlementType entitlementType : entitlementTypes) {
                String desc = entitlementType.getDesc();
                if (TextUtils.isEmpty(desc)) {
                    desc = entitlementType.getStCode();
                }
                if (TextUtils.isEmpty(entitlementDesc)) {
                    entitlementDesc.append(desc);
                } else {
                    entitlementDesc.append(",").append(desc);
                }
            }
        }
        return entitlementDesc.toString();
    }

    /**
     * Key ids joined by commas in list order, e.g. key ids 3 and 7 give "3,7". A null or empty
     * list gives an empty string.
     */
    public String getEntitlementKeyIds() {
        StringBuffer enumIds = new StringBuffer();
        if (entitlementTypes != null) {
            for (EntitlementType entitlementType : entitlementTypes) {
                if (enumIds.length() == 0) {
                    enumIds.append(entitlementType.getKeyId());
                } else {
                    enumIds.append(",").append(entitlementType.getKeyId());
                }
            }
        }
        return enumIds.toString();
    }

    public boolean isIgnoreZero() {
        return ignoreZero;
    }

    public void setIgnoreZero(boolean ignoreZero) {
        this.ignoreZero = ignoreZero;
    }

}
