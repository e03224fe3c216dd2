package com.zaldator.m18mobile;

import com.zaldator.m18recruitessp.model.InterviewEnquiryFilter;

import java.util.List;

/**
 * Presenter of the interview search form: holds the filter that the form edits and the list screen
 * searches with.
 */
public interface InterviewEnquiryContract extends BasePresenter {

    String getStartDate();

    void setStartDate(String date);

    String getEndDate();

    void setEndDate(String date);

    String getApplicantName();

    void setApplicantName(String applicantName);

    String getJobTitle();

    void setJobTitle(String jobTitle);

    String getAssessStatus();

    void showAssessStatusSelection();

    void selectAssessStatus(AssessStatusSelection selection);

    void setResult(String result);

    int getResultIndex();

    List<String> getResultDisplayOptions();

    List<String> getResultValueOptions();

    InterviewEnquiryFilter getFilter();
}
