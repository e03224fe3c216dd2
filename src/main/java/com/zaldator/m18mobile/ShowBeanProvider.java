package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.show.ShowBean;

/**
 * Presenter of a multiple-choice read-only list of ShowBean rows.
 */
public interface ShowBeanProvider<T extends ShowBean> extends AssistantEbiPresenterBase {
    /** The list shows in the bottom view. */
    boolean isLoaded();
}
