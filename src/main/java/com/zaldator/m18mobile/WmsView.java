/*
 * Declares what the WMS data capture screen must answer to, on top of BaseView: loading and
 * message display, load and upload results, view and target refreshes, select-button updates and
 * opening a group by its index.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.StringRes;

import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The WMS data capture screen as its view model (WmsViewModel) and group list (BasicGroupAdapter)
 * see it.
 */
public interface WmsView extends BaseView {
    Context getContext();

    String getString(@StringRes int resId);

    void showLoading();

    void showLoadingMessage(String message);

    /**
     * Unlike showLoading, this call is handed the RxJava Disposable of the work that is running.
     */
    void showLoadingWith(Disposable disposable);

    void hideLoading();

    void showSnackBarText(String message);

    void onLoadFinished(boolean isSuccess, String message);

    void refreshViews();

    void refreshTarget();

    void openGroup(boolean manualAddAction, int groupIndex);

    void onUploadFinished(boolean uploading, String draft, LookupResult recorder, List<WmsGroup> list);

    void updateSelectButtons();

    void refreshSelectAllButtons();
}
