package com.zaldator.m18mobile;

/**
 * Supplies the page that a WebViewShowFragment shows.
 */
public interface WebShowPresenter extends AssistantEbiPresenterBase {

    String getUrl();
}
