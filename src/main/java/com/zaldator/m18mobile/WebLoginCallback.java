package com.zaldator.m18mobile;

/**
 * Feeds a WebViewShowFragment one page: the web (SSO) login page, or the staff card page.
 */
public class WebLoginCallback implements WebShowPresenter {

    public WebShowView view;
    public String url;

    public WebLoginCallback(WebShowView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
