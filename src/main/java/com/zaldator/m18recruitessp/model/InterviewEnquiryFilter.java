/*
 * Holds the criteria of an interview enquiry: a date range, an applicant name, a title, the chosen
 * assessment statuses and a result mode. By default the dates run from 1900-01-01 to today, the
 * text criteria are empty, no statuses are chosen and the result is RESULT_BOTH.
 */
package com.zaldator.m18recruitessp.model;

import com.zaldator.m18mobile.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class InterviewEnquiryFilter {

    /**
     * Codes for the result field: filled, not yet filled, or both.
     */
    public static final String RESULT_FILLED = "F";
    public static final String RESULT_NOT_YET_FILLED = "N";
    public static final String RESULT_BOTH = "B";


    private String dateFrom = "1900-01-01";
    /**
     * Evaluated once per instance at construction, so a filter kept past midnight still ends at
     * the earlier day.
     */
    private String dateTo = DateUtils2.formatNow("yyyy-MM-dd");
    private String applicantName = "";
    private String title = "";
    private List<AssessStatus> assessStatusList = new ArrayList<>();
    private String result = RESULT_BOTH;

    public String getApplicantName() {
        return applicantName;
    }

    public List<AssessStatus> getAssessStatusList() {
        return assessStatusList;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public void setAssessStatusList(List<AssessStatus> assessStatusList) {
        this.assessStatusList = assessStatusList;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
