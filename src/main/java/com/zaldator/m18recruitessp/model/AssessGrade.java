/*
 * Holds one assessment grade as a code, a description and a numeric id, with plain getters and
 * setters and no other logic.
 */
package com.zaldator.m18recruitessp.model;

public class AssessGrade {

    private String gradeCode;
    private String gradeDesc;
    private long gradeId;

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public long getGradeId() {
        return gradeId;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }
}
