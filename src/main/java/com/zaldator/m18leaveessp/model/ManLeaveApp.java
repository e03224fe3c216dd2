/*
 * Groups one employee's identity and department details with that employee's leave applications as
 * a top-level expandable row. It reports view type 0 and level 0 to the multi-item list adapter.
 */
package com.zaldator.m18leaveessp.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ManLeaveApp extends AbstractExpandableItem<LeaveApp> implements MultiItemEntity {

    private String alias;
    private String deptDesc;
    private String empCode;
    private long empId = 0;
    private String empName;
    /**
     * Held in its own field; nothing here hands it to the expandable base class's sub-items,
     * unlike ManBalancePoor.addPoor, which sets sub-items explicitly.
     */
    private List<LeaveApp> leaveAppList;
    private String positionDesc;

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

    public List<LeaveApp> getLeaveAppList() {
        return leaveAppList;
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

    public void setLeaveAppList(List<LeaveApp> leaveAppList) {
        this.leaveAppList = leaveAppList;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks this as the outermost item when the adapter expands nested rows.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
