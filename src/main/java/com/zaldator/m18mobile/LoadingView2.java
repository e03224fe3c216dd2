/*
 * A view contract that adds one show-loading and one hide-loading call.
 */
package com.zaldator.m18mobile;

public interface LoadingView2 extends BaseView {
    void showLoading4();

    void hideLoading5();
}
