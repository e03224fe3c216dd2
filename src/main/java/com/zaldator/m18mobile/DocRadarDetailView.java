package com.zaldator.m18mobile;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import java.io.File;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The Doc Radar file screen as its presenter sees it: the preview, the extra rows, progress and
 * errors.
 */
public interface DocRadarDetailView extends BaseView {

    Context getContext();

    String getString(@StringRes int resId);

    void showPdf(File file);

    void showImage(File file);

    void showExtraViews(List<View> viewList);

    void showLoadingText(String message, Disposable disposable);

    void hideLoading();

    void showSnackBarText(String message);
}
