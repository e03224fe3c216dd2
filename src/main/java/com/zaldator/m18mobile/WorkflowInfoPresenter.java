/*
 * Adds form loading, lookup results, attachment and content uploads, and saving to the workflow
 * info row callbacks it inherits.
 */
package com.zaldator.m18mobile;

import android.os.Bundle;

import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;

/**
 * Presenter of the workflow info (form) tab.
 */
public interface WorkflowInfoPresenter extends AssistantEbiPresenterBase, WorkflowInfoController {

    /**
     * onCreate takes the saved-state Bundle and is paired with onDestroy below.
     */
    void onCreate(Bundle savedState);

    void onDestroy();

    AppSettingFooter findFooter(String fieldName);

    void load();

    void loadForm();

    void onLookupSelected(LookupEvent2 event);

    void uploadAttachment(String footerCode, byte[] bytes, String fileName);

    void uploadContent(String footerCode, Content content, String path);

    void save();
}
