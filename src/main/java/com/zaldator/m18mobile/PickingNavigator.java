package com.zaldator.m18mobile;

import androidx.annotation.StringRes;

/**
 * What the parcel presenter asks of its screen: strings, the parcel lookup and a redraw.
 */
public interface PickingNavigator extends BaseView {

    String getString(@StringRes int resId);

    void refreshView();
}
