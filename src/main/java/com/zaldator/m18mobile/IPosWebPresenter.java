package com.zaldator.m18mobile;

/**
 * Presenter of the POS web screen (PosFragment): opens the POS page once the screen has loaded.
 */
public interface IPosWebPresenter extends BasePresenter {

    void openPos();

    @Override
    default void loadData() {
        openPos();
    }
}
