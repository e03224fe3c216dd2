package com.zaldator.m18mobile;

/**
 * A tab screen (MediaPickerFragment2) with strings, that can be told to reload.
 */
public interface Reloadable extends BaseView2 {

    String getString(int resId);

    void reload();
}
