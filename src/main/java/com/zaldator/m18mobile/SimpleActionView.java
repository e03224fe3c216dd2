/*
 * Declares selection, editing, refresh, dismissal and empty- or error-state actions on top of
 * AssistantEbiPresenterBase.
 */
package com.zaldator.m18mobile;

public interface SimpleActionView extends AssistantEbiPresenterBase {

    void removeSelected();

    void dismissDialog();

    void setSelectedItem(long itemId, int position);

    void clearSelection();

    void setEditable(boolean editable);

    void refresh();

    void showEmpty();

    void showError();
}
