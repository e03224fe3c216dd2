/*
 * Operations a lookup screen offers its loader: context and string access, a loading indicator
 * tied to a Disposable, opening a fragment, three message levels, and list updates that pass rows
 * plus a more-pages flag.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import io.reactivex.disposables.Disposable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

import java.util.List;

public interface LookupView<T extends SearchBean> extends BaseView {
    Context getContext();
    String getString(int resId);
    void showLoadingWith(Disposable disposable);
    void openFragment(MediaPickerFragment fragment);

    void clearData();

    void showMessage(String msg);

    void hideProgress();

    void setData(List<T> data, boolean hasMore);

    void showWarning(String msg);

    void appendData(List<T> data, boolean hasMore);

    void showError(String msg);
}
