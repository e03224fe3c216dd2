package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

/**
 * View side of a MediaPickerFragment2 page: its lifecycle binder, its lookups (handed to the
 * parent fragment) and the host activity's config.
 */
public interface BaseView2 {
    LifecycleBinder2 createPresenter();

    <K extends SearchBean> void addSearchBean(@NonNull BaseSearchLoader<K> loader);

    <K extends SearchBean> void addSearchListener(@NonNull BaseSearchLoader<K> loader);

    <K extends BaseViewModel> K provideConfig(Class<K> provider);
}
