package com.zaldator.m18mobile;

import com.zaldator.m18workflow.model.DataCapture;

import java.util.List;

/**
 * The real-time data capture list as DataCapturePresenter drives it.
 */
public interface DataCaptureView extends BaseView {
    void onDataCapturesLoaded(List<DataCapture> dataCaptureList);

    void showActionError(DataCapture dataCapture, String error);

    void removeDataCapture(DataCapture dataCapture);

    void hideLoading();
}
