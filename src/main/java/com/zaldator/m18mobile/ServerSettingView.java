package com.zaldator.m18mobile;

/**
 * The server setting screen, as seen by {@link ServerSettingPresenter}.
 */
public interface ServerSettingView {

    /** Leaves the screen (after the setting was saved). */
    void onBack();
}
