package com.zaldator.m18mobile;

import com.zaldator.m18base.model.essp.SaveResult;

/**
 * View of the employee's leave-cancel form, as LeaveCancelFormPresenter drives it.
 */
public interface LeaveCancelEditView extends BaseView {

    void showLoading();

    void hideLoading();

    void showToastText(String message);

    void showSaveResult(SaveResult saveResult);
}
