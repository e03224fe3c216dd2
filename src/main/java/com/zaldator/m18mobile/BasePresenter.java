package com.zaldator.m18mobile;

/**
 * Presenter of a {@link BaseFragment3}: gets the screen's arguments through restoreState, then
 * loadData once the screen's views are set up.
 */
public interface BasePresenter extends AssistantEbiPresenterBase {

    default void loadData() {
    }
}
