/*
 * View contract that lists or clears option strings, applies a value and quantity at a position,
 * and shows resource text.
 */
package com.zaldator.m18mobile;

import androidx.annotation.StringRes;

import java.util.List;

public interface PickingProductView extends BaseView {
    void showOptions(List<String> options);

    void clearOptions();

    void applyValue(String pickingData, double qty, int position);

    String getString(@StringRes int resId);

    void showToastRes(@StringRes int stringRes);
}
