/*
 * Declares what the workflow info tab must answer to: display and refresh of footers, image, file,
 * signature and rich-text editing for each footer, and feedback on saving, loading and messages.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * View of the workflow info (form) tab.
 */
public interface WorkflowInfoView extends BaseView {

    Context getContext();

    String getString(int resId);

    void showFooters(List<AppSettingFooter> footers);

    void refreshFooter(AppSettingFooter footer);

    void selectImage(AppSettingFooter footer);

    void selectFile(AppSettingFooter footer);

    void openSignature(AppSettingFooter footer);

    void showImage(String imgKey);

    void openRichEditor(AppSettingFooter footer);

    void showSaveSuccess();

    /**
     * The loading text is shown together with the RxJava Disposable of the running work.
     */
    void showLoadingText(String message, Disposable disposable);

    void hideLoading();

    void showSnackBarText(String message);

    void showMessageDialog(String content, String button);
}
