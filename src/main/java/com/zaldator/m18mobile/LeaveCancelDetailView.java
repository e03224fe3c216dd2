package com.zaldator.m18mobile;

/**
 * View of one leave cancellation in the leave enquiry, as LeaveCancelDetailPresenter drives it.
 */
public interface LeaveCancelDetailView extends BaseView2 {

    void showLoading();

    void hideLoading();

    void showToastText(String message);

    void showDeleteSuccess();

    void showCallbackSuccess();
}
