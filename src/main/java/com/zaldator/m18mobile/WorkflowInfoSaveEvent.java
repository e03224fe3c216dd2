package com.zaldator.m18mobile;

/**
 * Save of the workflow's record: true asks the detail form to save, false tells that a save has
 * finished.
 */
public class WorkflowInfoSaveEvent {

    private final boolean saveRequest;

    public WorkflowInfoSaveEvent(boolean saveRequest) {
        this.saveRequest = saveRequest;
    }

    public boolean isSaveRequest() {
        return saveRequest;
    }
}
