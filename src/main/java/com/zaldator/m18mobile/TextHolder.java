/*
 * Mutable holder for one string that callers can read and replace.
 */
package com.zaldator.m18mobile;

public class TextHolder {
    public String text;
    public TextHolder(String text) {
        this.text = text;
    }
}
