package com.zaldator.m18mobile;

/**
 * Screen operations a form screen offers beyond those of LeaveBaseView.
 */
public interface FormView extends LeaveBaseView {

    void onBackPressed();

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void setEditable(boolean editable);

    void clearSelection();

    void refresh();

    int[] getSelectedIds();

}
