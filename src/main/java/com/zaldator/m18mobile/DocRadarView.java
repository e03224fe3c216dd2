package com.zaldator.m18mobile;

import androidx.annotation.StringRes;

import com.zaldator.m18common.model.DocRadar;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The Doc Radar search screen as its presenter sees it.
 */
public interface DocRadarView extends BaseView {

    String getString(@StringRes int resId);

    void showDocs(List<DocRadar> docs);

    void showLoadingText(String message, Disposable disposable);

    void hideLoading();

    /** The search screen starts no module right check of its own, so it ignores the answer. */
    default void onModuleRightChecked(boolean hasRight, String message) {
    }
}
