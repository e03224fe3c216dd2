package com.zaldator.m18mobile;

/**
 * Screen operations a form screen offers beyond those of BaseView.
 */
public interface FormView extends BaseView {

    boolean allowsBackPress();

    void hideProgress();

    void showMessage(String message);

    void setEditable(boolean editable);

    void clearSelection();

    void refresh();

    int[] getScrollPosition();

    void bindData();

    void onResult(boolean isSuccess, String info);

    void showToastRes(int stringRes);

    String getString(int resId);

}
