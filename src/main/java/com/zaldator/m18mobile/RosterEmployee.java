/*
 * Keeps one roster grid row as public mutable fields with matching getters and setters: the
 * employee's id, code and description, plus that row's cells.
 */
package com.zaldator.m18mobile;

import java.util.ArrayList;
import java.util.List;

/**
 * One employee row of the roster grid: the employee and one cell per grid column.
 */
public class RosterEmployee {
    public long empId;
    public String empCode;
    public String empDesc;
    /**
     * Starts as an empty list, so a new row can be read before cells are set; setCells stores the
     * given list itself, and null replaces this default.
     */
    public List<ItemGroup> cells = new ArrayList<>();

    public long getEmpId() {
        return empId;
    }

    public void setEmpId(long empId) {
        this.empId = empId;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpDesc() {
        return empDesc;
    }

    public void setEmpDesc(String empDesc) {
        this.empDesc = empDesc;
    }

    public List<ItemGroup> getCells() {
        return cells;
    }

    public void setCells(List<ItemGroup> cells) {
        this.cells = cells;
    }
}
