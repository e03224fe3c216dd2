package com.zaldator.m18mobile;

/**
 * Presenter for fragments that have no presenter logic of their own; it keeps no state.
 */
public class DefaultPresenter implements AssistantEbiPresenterBase {
}
