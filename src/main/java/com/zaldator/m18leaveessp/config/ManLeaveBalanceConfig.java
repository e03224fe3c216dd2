/*
 * Holds the query state for a leave balance list: the chosen entitlement types, the zero-balance
 * flag, filter text, the future-leave toggle and the balance field setup loaded from the server.
 * getEntitlementDescs and getEntitlementKeyIds turn the chosen types into comma-separated strings
 * of labels and of key ids, in list order. fieldMap and entitleTypeMap start empty and have no
 * setters, so callers fill them through their getters.
 */
package com.zaldator.m18leaveessp.config;

import android.text.TextUtils;

import com.zaldator.m18leaveessp.model.EntitlementType;
import com.zaldator.m18leaveessp.model.LeaveBalanceFields;
import com.zaldator.m18mobile.BaseViewModel;
import com.zaldator.m18mobile.DateUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManLeaveBalanceConfig extends BaseViewModel {

    public boolean ignoreZero;
    public String entitlementName;
    public String entitlementCode;
    /**
     * Source for both join methods; when it is null, each of them returns an empty string.
     */
    public List<EntitlementType> entitlementTypes;
    /**
     * Date Display Format
     **/
    public String dateFormat = DateUtils2.formatNow("yyyy-MM-dd");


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
     * Uses each type's description, or its code when the description is empty, and joins the
     * results with commas. For example, a type described as Annual and a type with an empty
     * description and code SL give "Annual,SL". A comma is added only when the buffer already
     * holds text, so leading entries that add nothing cause no leading comma.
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
     * Joins each type's key id with commas in list order, so ids 3 and 7 give "3,7". An empty list
     * gives an empty string, and repeated ids are kept.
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

    /** Query filters: department (from) and employee name (to); toggleOn = include future leave. */
    public String filterFrom = "";
    public String filterTo = "";
    public boolean toggleOn;
    /** Set once the server's balance field setup is loaded: the list then shows those fields. */
    public boolean fieldsLoaded;
    /**
     * Starts as an empty list, but setLeaveBalanceFields stores whatever it is given, including
     * null.
     */
    public List<LeaveBalanceFields> leaveBalanceFields = new ArrayList<>();
    /** "entDaysField" / "balanceField" to the field names the list shows. */
    public HashMap<String, String> fieldMap = new HashMap<>();
    /** Entitlement type id to its entitlement period ({dateFrom, dateTo} as JSON). */
    public HashMap<Long, String> entitleTypeMap = new HashMap<>();

    public String getFilterFrom() {
        return filterFrom;
    }

    public void setFilterFrom(String filterFrom) {
        this.filterFrom = filterFrom;
    }

    public String getFilterTo() {
        return filterTo;
    }

    public void setFilterTo(String filterTo) {
        this.filterTo = filterTo;
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setToggleOn(boolean toggleOn) {
        this.toggleOn = toggleOn;
    }

    public boolean isManagerMode() {
        return fieldsLoaded;
    }

    public void setFieldsLoaded(boolean fieldsLoaded) {
        this.fieldsLoaded = fieldsLoaded;
    }

    public List<LeaveBalanceFields> getLeaveBalanceFields() {
        return leaveBalanceFields;
    }

    public void setLeaveBalanceFields(List<LeaveBalanceFields> leaveBalanceFields) {
        this.leaveBalanceFields = leaveBalanceFields;
    }

    public HashMap<String, String> getFieldMap() {
        return fieldMap;
    }

    public HashMap<Long, String> getEntitleTypeMap() {
        return entitleTypeMap;
    }
}
