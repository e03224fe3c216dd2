package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;

/**
 * View of the schedule event screen: its lists, dialogs and pickers, as the presenter and the
 * field adapter call them.
 */
public interface ScheduleEventView extends LeaveBaseView {

    String getString(int resId, Object... formatArgs);

    void refreshView();

    void refreshFooters();

    void refreshAttendees();

    void updateFooter(AppSettingFooter footer);

    void onSaveSuccess();

    void onDeleteSuccess();

    void showImgKeyPicture(String imgKey);

    void openRichEditor(AppSettingFooter footer);

    void openSignature(AppSettingFooter footer);

    void pickImage(AppSettingFooter footer);

    void pickFile(AppSettingFooter footer);

    void showLoading();

    void onLoadFinished(boolean success, String message);
}
