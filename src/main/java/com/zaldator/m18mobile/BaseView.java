package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

/**
 * What a presenter can ask of its screen (MediaPickerFragment implements it): a lifecycle binder
 * for its streams, opening search screens, and the activity's shared settings.
 */
public interface BaseView {
    LifecycleBinder2 getLifecycleBinder();

    <K extends SearchBean> void handleRequest(@NonNull BaseSearchLoader<K> loader);

    <K extends SearchBean> void handleSearchRequest(@NonNull SearchLoader<K> loader);

    <K extends BaseViewModel> K getActivityConfig(Class<K> configClass);
}
