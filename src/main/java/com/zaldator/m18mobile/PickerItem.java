package com.zaldator.m18mobile;

/**
 * One entry of a picker column: the number it stands for and the text shown for it.
 */
public class PickerItem {
    public int value;
    public String text;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
