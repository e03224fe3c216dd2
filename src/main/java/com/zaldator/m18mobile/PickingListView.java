/*
 * Picking-list view contract that adds showing and hiding progress to its base.
 */
package com.zaldator.m18mobile;

public interface PickingListView extends AssistantEbiPresenterBase {
    void showProgress();
    void hideProgress();
}
