package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

public interface SearchPageView<T extends SearchBean> extends AssistantEbiPresenterBase {
    boolean isLoaded();

    /** Whether the list opens as a bottom panel; loaders open full screens. */
    default boolean isInBottomView() {
        return false;
    }

    int getPageSize();

    void showToast(String message);

    void showError(String error);

    void setSearchBean(T searchBean);

    void setHint(String hint);

    String getKeyword();

    boolean isEmpty();

    boolean isSearching();

    void refresh();

    String getTitle();

}
