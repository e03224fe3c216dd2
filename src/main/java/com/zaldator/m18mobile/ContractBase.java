package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;

import io.reactivex.disposables.Disposable;

/**
 * View side of a remarks (other info) tab, as its store (FooterPresenter) and its field adapter
 * call it: the field rows, the pickers a row opens, and the page's loading and messages.
 */
public interface ContractBase extends BaseView2 {

    Context getContext();

    String getString(int resId);

    void loadRemarks();

    void updateFooter(AppSettingFooter footer);

    void openRichEditor(AppSettingFooter footer);

    void openSignature(AppSettingFooter footer);

    void selectImage(AppSettingFooter footer);

    void pickFile(AppSettingFooter footer);

    void openImageKeyPicture(String imgKey);

    void showLoading();

    void showLoadingText(String message, Disposable disposable);

    void hideLoading();

    void showSnackBarText(String message);

    void showMessageDialog(String content, String button);
}
