package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;

/**
 * The AI Square assistant settings screen as its presenter and rows see it.
 */
public interface AssistantSettingView extends LeaveBaseView {
    void clearFooter(AppSettingFooter footer);

    void selectImage(AppSettingFooter footer);

    /** Redraws the row of that footer. */
    void refreshItem(AppSettingFooter footer);
}
