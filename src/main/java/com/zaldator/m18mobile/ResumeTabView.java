package com.zaldator.m18mobile;

/**
 * The resume screen: its tabs are built once the presenter has loaded them.
 */
public interface ResumeTabView extends LeaveBaseView {

    void onLoadFinished(boolean isSuccess, String message);
}
