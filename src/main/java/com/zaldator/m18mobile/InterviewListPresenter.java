package com.zaldator.m18mobile;

import com.zaldator.m18recruitessp.model.JobApp;

import java.util.List;

/**
 * Presenter of the interview list: searches with the enquiry filter and holds the rows found.
 */
public interface InterviewListPresenter extends BasePresenter {

    void search();

    /**
     * The interview list comes in one page (getInterviewList takes no page), so there is nothing
     * more to load.
     */
    default void loadMore() {
    }

    List<JobApp> getJobApps();
}
