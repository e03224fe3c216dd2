package com.zaldator.m18mobile;

/**
 * The interview search form: refilled from its presenter's filter, and the host of the assess
 * status lookup.
 */
public interface InterviewEnquiryView extends LeaveBaseView {

    void fillFields();

    void onLoadFinished(boolean isSuccess, String message);

    <K extends com.zaldator.m18base.model.searchbean.base.SearchBean> void handleRequest(BaseSearchLoader<K> loader);
}
