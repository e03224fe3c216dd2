/*
 * Carries the score for one assessment item of a job application, along with descriptive type,
 * status, item and grade data. When fastjson writes it, only id and score are emitted, so outgoing
 * JSON carries just the result id and its score, while every field can still be read from incoming
 * JSON. clone gives an independent copy, and JobApp.clone uses it to copy its result list.
 */
package com.zaldator.m18recruitessp.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AssessResult implements Cloneable {

    private long id;
    /**
     * serialize = false, here and on the fields below, keeps the field out of written JSON but not
     * out of parsing, since deserialization stays enabled.
     */
    @JSONField(serialize = false)
    private long jobAppId;
    @JSONField(serialize = false)
    private int maxScore;
    @JSONField(serialize = false)
    private int minScore;
    /**
     * Written to JSON; nothing in this class checks it against minScore or maxScore.
     */
    private int score;
    @JSONField(serialize = false)
    private String assessTypeDesc;
    @JSONField(serialize = false)
    private String assessTypeCode;
    @JSONField(serialize = false)
    private long assessTypeId;
    @JSONField(serialize = false)
    private String assessStatusCode;
    @JSONField(serialize = false)
    private String getAssessStatusDesc;
    @JSONField(serialize = false)
    private long assessStatusId;
    @JSONField(serialize = false)
    private String assessItemDesc;
    @JSONField(serialize = false)
    private String assessItemCode;
    @JSONField(serialize = false)
    private long assessItem;
    @JSONField(serialize = false)
    private String gradeDesc;
    @JSONField(serialize = false)
    private String gradeCode;
    @JSONField(serialize = false)
    private long gradeId;

    public long getAssessItem() {
        return assessItem;
    }

    public String getAssessItemCode() {
        return assessItemCode;
    }

    public String getAssessItemDesc() {
        return assessItemDesc;
    }

    public String getAssessStatusCode() {
        return assessStatusCode;
    }

    public long getAssessStatusId() {
        return assessStatusId;
    }

    public String getAssessTypeCode() {
        return assessTypeCode;
    }

    public String getAssessTypeDesc() {
        return assessTypeDesc;
    }

    public long getAssessTypeId() {
        return assessTypeId;
    }

    public String getGetAssessStatusDesc() {
        return getAssessStatusDesc;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public long getGradeId() {
        return gradeId;
    }

    public long getId() {
        return id;
    }

    public long getJobAppId() {
        return jobAppId;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public int getMinScore() {
        return minScore;
    }

    public int getScore() {
        return score;
    }

    public void setAssessItem(long assessItem) {
        this.assessItem = assessItem;
    }

    public void setAssessItemCode(String assessItemCode) {
        this.assessItemCode = assessItemCode;
    }

    public void setAssessItemDesc(String assessItemDesc) {
        this.assessItemDesc = assessItemDesc;
    }

    public void setAssessStatusCode(String assessStatusCode) {
        this.assessStatusCode = assessStatusCode;
    }

    public void setAssessStatusId(long assessStatusId) {
        this.assessStatusId = assessStatusId;
    }

    public void setAssessTypeCode(String assessTypeCode) {
        this.assessTypeCode = assessTypeCode;
    }

    public void setAssessTypeDesc(String assessTypeDesc) {
        this.assessTypeDesc = assessTypeDesc;
    }

    public void setAssessTypeId(long assessTypeId) {
        this.assessTypeId = assessTypeId;
    }

    public void setGetAssessStatusDesc(String getAssessStatusDesc) {
        this.getAssessStatusDesc = getAssessStatusDesc;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setJobAppId(long jobAppId) {
        this.jobAppId = jobAppId;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Object.clone copies every field. All fields are primitives or Strings, which are immutable,
     * so the copy shares no mutable state with the original. Because the class implements
     * Cloneable, super.clone does not throw here, and the catch only satisfies the checked
     * exception.
     */
    @Override
    public AssessResult clone() {
        AssessResult assessResult = null;

        try {
            assessResult = (AssessResult) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return assessResult;
    }
}
