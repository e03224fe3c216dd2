package com.zaldator.m18mobile;

/**
 * The screen that shows a web page (WebViewShowFragment), driven by a {@link WebShowPresenter}.
 */
public interface WebShowView {
}
