/*
 * Declares view callbacks, on top of AssistantEbiPresenterBase, that take an AppSettingFooter to
 * show or tag, raw file bytes with a name, a message, or ids of saved files and deleted items.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;

public interface SettingsView extends AssistantEbiPresenterBase {
    void setFooter(AppSettingFooter footer);

    void uploadFile(byte[] data, String fileName, AppSettingFooter tag);

    void showMessage(String msg);

    void showFooterWithValue(AppSettingFooter footer, Object value, CharSequence label);

    void onFileSaved(long fileId, String name);

    void onItemDeleted(long id);
}
