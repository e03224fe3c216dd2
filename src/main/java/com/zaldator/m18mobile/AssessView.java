package com.zaldator.m18mobile;

/**
 * The assessment screen: redrawn from its presenter, told when the save went through, and the host
 * of the assess status lookup.
 */
public interface AssessView extends LeaveBaseView {

    void refreshViews();

    void onSaveSuccess();

    <K extends com.zaldator.m18base.model.searchbean.base.SearchBean> void handleRequest(BaseSearchLoader<K> loader);
}
