package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

import java.io.File;

import io.reactivex.disposables.Disposable;

/**
 * What an ESSP presenter asks of its screen (a MediaPickerFragment implements all of it): context
 * and strings, the loading dialog, toasts and snack bars, opening a downloaded file, a multi-pick
 * list, and a lifecycle binder for its streams.
 */
public interface LeaveBaseView extends BaseView {

    Context getContext();

    String getString(@StringRes int resId);

    void showLoadingWith(Disposable disposable);

    void showLoadingMessage(String message);

    void showLoadingText(String message, Disposable disposable);

    void hideLoading();

    void showToastRes(@StringRes int stringRes);

    void showSnackBarRes(@StringRes int stringRes);

    void showSnackBarText(String message);

    void showFileDialog(File file);

    /** A multi-pick list of the loader's rows, its picks ticked (MediaPickerFragment). */
    <K extends SearchBean> void openMultiLookup(@NonNull BaseLoader<K> loader);
}
