/*
 * Declares what a WMS group screen must answer to, on top of BaseView. That covers context and
 * string lookups, loading and message display, refreshes of the list, footer and select buttons,
 * and scan input. It also covers opening the data detail, image preview, rich editor, image picker
 * and file picker. It holds no state and fixes no order of calls, and an implementation supplies
 * all behaviour.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.bean.wms.WmsData;

import java.io.File;

/**
 * The WMS group screen (WmsGroupFragment) as its presenter (WmsScanPresenter) and its lists
 * (WmsDataAdapter, BasicFieldsAdapter) see it.
 */
public interface WmsPresenter extends BaseView {
    Context getContext();

    String getString(@StringRes int resId);

    String getString(@StringRes int resId, Object... formatArgs);

    void showLoading();

    void showLoadingMessage(String message);

    void hideLoading();

    void showSnackBarText(String message);

    void showToastRes(@StringRes int stringRes);

    void showFileDialog(File file);

    void refreshViews();

    void notifyDataChanged();

    void clearFooter();

    void updateSelectButtons();

    void updateField(AppSettingFooter footer);

    void onScanInput();

    void openWmsDataDetail(int position, WmsData wmsData);

    void onUploadResult(boolean isAllSuccess, boolean isPartialSuccess, LookupResult deptResult, String failAsDraft);

    boolean isLocked();

    void openImagePreview(String imgKey);

    /**
     * The rich editor and both pickers each receive the AppSettingFooter field they are opened
     * for.
     */
    void openRichEditor(AppSettingFooter footer);

    void pickImage(AppSettingFooter footer);

    void pickFile(AppSettingFooter footer);
}
