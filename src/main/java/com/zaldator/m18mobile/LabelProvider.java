/*
 * Supplies a label together with the text style used to show it.
 */
package com.zaldator.m18mobile;

public interface LabelProvider {
    CharSequence getLabel();

    TextStyle getTextStyle();
}
