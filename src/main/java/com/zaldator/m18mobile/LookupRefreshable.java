package com.zaldator.m18mobile;

/**
 * A view whose shown data can be reloaded by calling refresh.
 */
public interface LookupRefreshable extends BaseView {
    void refresh();
}
