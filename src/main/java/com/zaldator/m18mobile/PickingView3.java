package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.pickinglist.PickingData;

import java.util.List;

/**
 * Presenter of the picking list screen: the location lookup, the not-yet-scanned/all switch and
 * the picking documents found at the chosen location.
 */
public interface PickingView3 extends BasePresenter {

    void setSubmitEnabled(boolean autoSubmit);

    void clearPicking();

    void refreshPicking();

    void showPickingItem(LookupEvent2 event);

    List<PickingData> getPickingData();

    String getPickingTitle();
}
