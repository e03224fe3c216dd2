package com.zaldator.m18mobile;

import com.zaldator.m18common.model.AIModuleRecord;

/**
 * The AI Square module records screen: the modules whose records the assistant may read.
 */
public interface ModuleRecordView extends LeaveBaseView {
    /** Shows the records kept in the chat data store. */
    void refreshModuleRecords();

    void addModuleRecord(AIModuleRecord record);

    void removeModuleRecord(AIModuleRecord record);

    void showToastText(String message);
}
