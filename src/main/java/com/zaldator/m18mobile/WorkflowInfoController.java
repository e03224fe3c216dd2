package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;

/**
 * What the workflow info rows ask of their host: value and lookup changes and file/image downloads.
 */
public interface WorkflowInfoController {

    void onValueChanged(AppSettingFooter footer, Object value, CharSequence numericValue);

    void openLookup(AppSettingFooter footer);

    void clearFooterValue(AppSettingFooter footer);

    void downloadAttachment(long id);

    void download(String href);
}
