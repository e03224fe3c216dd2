package com.zaldator.m18mobile;

import io.reactivex.disposables.Disposable;

/**
 * The score board detail screen as its presenter sees it.
 */
public interface ScoreBoardDetailView extends BaseView {

    String getString(int resId);

    void showToastText(String message);

    void showLoadingText(String message, Disposable disposable);

    void hideLoading();

    /** Shows the rendered board at this address. */
    void loadUrl(String url);

    /** The board needs key parameters that have no value yet. */
    void onSettingsIncomplete();

    /** The board has no key parameters. */
    void onSettingsEmpty();
}
