package com.zaldator.m18mobile;

/**
 * Told the new state whenever a check or switch field is checked or unchecked by the user.
 */
public interface OnCheckListener {
    void onCheck(boolean checked);
}
