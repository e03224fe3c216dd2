package com.zaldator.m18mobile;

/**
 * Presenter of a score board's detail screen (ScoreBoardPresenter).
 */
public interface ScoreBoardDetailPresenter extends AssistantEbiPresenterBase {

    String getTitle();

    /** Loads the board's key parameters, then renders it. */
    void loadSettings();

    /** Renders the board with the current key parameters; isRefresh after they were changed. */
    void uploadSettings(boolean isRefresh);
}
