/*
 * Mutable holder of a numeric code, a text and a label. Text and label start as empty strings and
 * the code starts at zero.
 */
package com.zaldator.m18mobile;

public class ResultInfo {
    public int code;
    public String text;
    public String label;

    public ResultInfo() {
        this.label = "";
        this.text = "";
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }
}
