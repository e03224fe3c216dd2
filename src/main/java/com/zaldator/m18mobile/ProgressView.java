/*
 * View contract for showing and hiding a progress indicator.
 */
package com.zaldator.m18mobile;

public interface ProgressView extends AssistantEbiPresenterBase {
    void showProgress();
    void hideProgress();
}
