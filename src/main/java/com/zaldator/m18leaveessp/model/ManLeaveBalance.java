/*
 * Models one employee's row in a manager's leave balance list, holding identity fields and a list
 * of LeaveBalance rows, and usable as an expandable item in a BaseRecyclerViewAdapterHelper
 * adapter. The numeric getters each add up one field over the details rows, skipping rows whose
 * uom equals UOM_HOUR and rows flagged excludeSum, and return 0 for a null or empty list.
 * getBalanceDays and getEntDays instead take a field-label map, read the named field from each
 * row's JSON form and return formatted text.
 */
package com.zaldator.m18leaveessp.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaldator.m18mobile.FormatUtils;

import java.util.HashMap;
import java.util.List;

public class ManLeaveBalance extends AbstractExpandableItem<LeaveBalance> implements MultiItemEntity {

    /**
     * Rows whose uom equals this code are left out of every total in this class, so the day totals
     * never mix in rows of that unit.
     */
    private static final String UOM_HOUR = "h";
    private long empId = 0L;
    private String empName;
    private String deptDesc;
    private String positionDesc;
    private String empCode;
    private String alias;
    /**
     * Only this list feeds the totals; no getter here reads the sub items held by the expandable
     * base class.
     */
    private List<LeaveBalance> details;

    public ManLeaveBalance() {
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Example: rows of 1.5 days, 4 with uom UOM_HOUR and 2 flagged excludeSum give 1.5.
     * getApvDays, getBalAppDays, getBalApvDays and getLeaveEnt use the same filter and the same
     * null or empty rule.
     */
    public double getAppDays() {

        if (details == null || details.isEmpty()) {
            return 0.0D;
        }
        double sumAppDays = 0.0D;

        for (LeaveBalance leaveBalance : details) {
            if (UOM_HOUR.equals(leaveBalance.getUom())) {
                continue;
            }

            if (leaveBalance.isExcludeSum()) {
                continue;
            }
            sumAppDays += leaveBalance.getAppDays();
        }

        return sumAppDays;
    }

    public double getApvDays() {
        if (details == null || details.isEmpty()) {
            return 0.0D;
        }
        double sumApvDays = 0.0D;

        for (LeaveBalance leaveBalance : details) {
            if (UOM_HOUR.equals(leaveBalance.getUom())) {
                continue;
            }

            if (leaveBalance.isExcludeSum()) {
                continue;
            }
            sumApvDays += leaveBalance.getApvDays();
        }

        return sumApvDays;
    }

    public double getBalAppDays() {
        if (details == null || details.isEmpty()) {
            return 0.0D;
        }

        double sumBalAppDays = 0.0D;

        for (LeaveBalance leaveBalance : details) {
            if (UOM_HOUR.equals(leaveBalance.getUom())) {
                continue;
            }

            if (leaveBalance.isExcludeSum()) {
                continue;
            }
            sumBalAppDays += leaveBalance.getBalAppDays();
        }

        return sumBalAppDays;
    }

    public double getBalApvDays() {
        if (details == null || details.isEmpty()) {
            return 0.0D;
        }

        double sumBalApvDays = 0.0D;

        for (LeaveBalance leaveBalance : details) {
            if (UOM_HOUR.equals(leaveBalance.getUom())) {
                continue;
            }

            if (leaveBalance.isExcludeSum()) {
                continue;
            }
            sumBalApvDays += leaveBalance.getBalApvDays();
        }

        return sumBalApvDays;
    }

    /**
     * fieldLabels must not be null, since containsKey is called on it even when details is empty.
     * Its balanceField entry holds the name of the property to total, so the summed field is
     * chosen at run time.
     */
    public String getBalanceDays(HashMap<String, String> fieldLabels) {
        double sumBalanceDays = 0D;
        if (details != null && !details.isEmpty()) {
            for (final LeaveBalance leaveBalance : details) {
                if (UOM_HOUR.equals(leaveBalance.getUom())) {
                    continue;
                }
                if (leaveBalance.isExcludeSum()) {
                    continue;
                }

                // Read the configured field from the serialized balance
                final JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(leaveBalance));
                // Each row is serialized and parsed back so a property can be looked up by name. A
                // row whose JSON lacks that key adds nothing rather than failing.
                if (fieldLabels.containsKey("balanceField") && jsonObject.containsKey(fieldLabels.get("balanceField"))) {
                    sumBalanceDays += jsonObject.getDouble(fieldLabels.get("balanceField"));
                }

            }
        }
        if (fieldLabels.containsKey("balanceField")) {
            // A nonzero total goes through formatDecimal with 4, and a zero total uses
            // formatInt(0, 4) instead. Without a balanceField entry the result is an empty string,
            // even when rows exist.
            return sumBalanceDays != 0 ? FormatUtils.formatDecimal(sumBalanceDays, 4) : FormatUtils.formatInt(0, 4);
        }
        return "";
    }

    public String getDeptDesc() {
        return deptDesc;
    }

    public List<LeaveBalance> getDetails() {
        return details;
    }

    @Override
    public int getItemType() {
        // Every instance reports type 0 and level 0, so the adapter treats it as a single
        // top-level item kind.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public String getEmpCode() {
        return empCode;
    }

    public long getEmpId() {
        return empId;
    }


    public String getEmpName() {
        return empName;
    }

    /**
     * Works like getBalanceDays but reads the entDaysField entry and appends a slash to the
     * formatted total, so a total of 3 comes back as the formatted 3 followed by "/". With no
     * entDaysField entry it returns an empty string without the slash.
     */
    public String getEntDays(HashMap<String, String> fieldLabels) {
        double sumEntDays = 0D;
        if (details != null && !details.isEmpty()) {
            for (final LeaveBalance leaveBalance : details) {
                if (UOM_HOUR.equals(leaveBalance.getUom())) {
                    continue;
                }
                if (leaveBalance.isExcludeSum()) {
                    continue;
                }

                // Read the configured field from the serialized balance
                final JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(leaveBalance));
                if (fieldLabels.containsKey("entDaysField") && jsonObject.containsKey(fieldLabels.get("entDaysField"))) {
                    sumEntDays += jsonObject.getDouble(fieldLabels.get("entDaysField"));
                }

            }
        }
        if (fieldLabels.containsKey("entDaysField")) {
            return (sumEntDays != 0 ? FormatUtils.formatDecimal(sumEntDays, 4) : FormatUtils.formatInt(0, 4)) + "/";
        }
        return "";
    }

    public double getLeaveEnt() {
        if (details == null || details.isEmpty()) {
            return 0.0D;
        }

        double sumLeaveEnt = 0.0D;

        for (LeaveBalance leaveBalance : details) {
            if (UOM_HOUR.equals(leaveBalance.getUom())) {
                continue;
            }

            if (leaveBalance.isExcludeSum()) {
                continue;
            }
            sumLeaveEnt += leaveBalance.getLeaveEnt();
        }

        return sumLeaveEnt;
    }

    public String getPositionDesc() {
        return positionDesc;
    }


    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDeptDesc(String deptDesc) {
        this.deptDesc = deptDesc;
    }

    public void setDetails(List<LeaveBalance> details) {
        this.details = details;
    }

    public void setEmpId(long empId) {
        this.empId = empId;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }
}
