/*
 * Groups one employee's leave cancellation rows under an expandable header item and carries
 * identity fields for display. It only stores and returns values, with no totals or other logic.
 */
package com.zaldator.m18leaveessp.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ManLeaveCancel  extends AbstractExpandableItem<LeaveCancel> implements MultiItemEntity {

    /**
     * Stays 0 until setEmpId is called.
     */
    private long empId;
    private String alias;
    private String empName;
    private String deptDesc;
    private String positionDesc;
    private String empCode;
    /**
     * Kept apart from the sub item list of the expandable base class; setting it adds no children
     * to that list.
     */
    private List<LeaveCancel> leaveCancelList;

    public ManLeaveCancel(){

    }

    @Override
    public int getItemType() {
        // Type and level are both fixed at 0, so every instance is the same top-level item kind.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public String getAlias() {
        return alias;
    }

    public String getDeptDesc() {
        return deptDesc;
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

    public List<LeaveCancel> getLeaveCancelList() {
        return leaveCancelList;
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

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpId(long empId) {
        this.empId = empId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setLeaveCancelList(List<LeaveCancel> leaveCancelList) {
        this.leaveCancelList = leaveCancelList;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }
}
