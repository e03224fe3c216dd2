/*
 * Models one job application as fetched for assessment: applicant and title, assessment type and
 * status, schedule times, resume links and a list of AssessResult scores. Several fields accept
 * more than one JSON key through fastjson alternateNames, so differently shaped responses can fill
 * the same object. clone makes a copy whose result list and its items are separate from the
 * original, so score edits on the copy leave the source untouched.
 */
package com.zaldator.m18recruitessp.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JobApp implements Cloneable {

    public static final String STATUS_IN_PROGRESS = "inProgress";
    public static final String STATUS_PASS = "pass";
    public static final String STATUS_FAIL = "fail";
    public static final String STATUS_CANCEL = "cancel";

    /**
     * Any listed key fills the field, along with the field's own name; for example, a response
     * with "application" or "applicationName" sets applicantName.
     */
    @JSONField(alternateNames = {"applicationName", "application"})
    private String applicantName;
    @JSONField(alternateNames = {"jobAppNo", "code"})
    private String jobAppNo;
    @JSONField(alternateNames = {"actTitle", "title"})
    private String actTitle;
    private long jobAppId;
    private String comments;
    @JSONField(alternateNames = {"assessStatus", "assessStatusDesc"})
    private String assessStatusDesc;
    private long assessStatusId;
    private String assessStatusCode;
    @JSONField(alternateNames = {"assessType", "assessTypeDesc"})
    private String assessTypeDesc;
    private long assessTypeId;
    private String assessTypeCode;
    private String lastSubmitTime;
    private String resumeCode;
    private long resumeId;
    private String schTo;
    private String schFrom;
    private String jobStatus;
    /**
     * Deep-copied by clone; each AssessResult writes only id and score back to JSON.
     */
    private List<AssessResult> assessResult;
    /**
     * Map read from JSON; clone copies only its reference, so the original and the copy share one
     * map.
     */
    private Map<String, Object> resumeTabData;

    public String getActTitle() {
        return actTitle;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public List<AssessResult> getAssessResult() {
        return assessResult;
    }

    public String getAssessStatusCode() {
        return assessStatusCode;
    }

    public String getAssessStatusDesc() {
        return assessStatusDesc;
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

    public String getComments() {
        return comments;
    }

    public long getJobAppId() {
        return jobAppId;
    }

    public String getJobAppNo() {
        return jobAppNo;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public String getLastSubmitTime() {
        return lastSubmitTime;
    }

    public String getResumeCode() {
        return resumeCode;
    }

    public long getResumeId() {
        return resumeId;
    }

    public Map<String, Object> getResumeTabData() {
        return resumeTabData;
    }

    public String getSchFrom() {
        return schFrom;
    }

    public String getSchTo() {
        return schTo;
    }

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public void setAssessResult(List<AssessResult> assessResult) {
        this.assessResult = assessResult;
    }

    public void setAssessStatusCode(String assessStatusCode) {
        this.assessStatusCode = assessStatusCode;
    }

    public void setAssessStatusDesc(String assessStatusDesc) {
        this.assessStatusDesc = assessStatusDesc;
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

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setJobAppId(long jobAppId) {
        this.jobAppId = jobAppId;
    }

    public void setJobAppNo(String jobAppNo) {
        this.jobAppNo = jobAppNo;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setLastSubmitTime(String lastSubmitTime) {
        this.lastSubmitTime = lastSubmitTime;
    }

    public void setResumeCode(String resumeCode) {
        this.resumeCode = resumeCode;
    }

    public void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    public void setResumeTabData(Map<String, Object> resumeTabData) {
        this.resumeTabData = resumeTabData;
    }

    public void setSchFrom(String schFrom) {
        this.schFrom = schFrom;
    }

    public void setSchTo(String schTo) {
        this.schTo = schTo;
    }

    /**
     * super.clone gives a shallow copy, and then the result list is rebuilt with each AssessResult
     * cloned; for example, a list of three results becomes a new list of three new objects. A null
     * list stays null. All other references, including resumeTabData, are shared.
     */
    @Override
    public JobApp clone() {
        JobApp jobApp = null;
        // Because JobApp implements Cloneable, super.clone does not throw
        // CloneNotSupportedException here, and the catch only satisfies the checked exception.
        try {
            jobApp = (JobApp) super.clone();

            if (jobApp.getAssessResult() != null) {
                List<AssessResult> newList = new ArrayList<>();

                for (AssessResult assessResult : jobApp.getAssessResult())
                    newList.add(assessResult.clone());

                jobApp.setAssessResult(newList);
            }

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return jobApp;
    }
}
