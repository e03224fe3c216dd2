package com.zaldator.m18mobile;

import com.zaldator.m18base.model.essp.SaveResult;

/**
 * View contract that adds one callback, receiving a SaveResult, to LeaveBaseView.
 */
public interface SaveResultView extends LeaveBaseView {
    void onSaveResult(SaveResult result);
}
