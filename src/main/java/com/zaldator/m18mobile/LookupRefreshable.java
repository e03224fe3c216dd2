/*
 * View contract adding a refresh callback plus Android string-resource and Context access.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.StringRes;

public interface LookupRefreshable extends BaseView {
    void refresh();

    String getString(@StringRes int resId);

    Context getContext();
}
