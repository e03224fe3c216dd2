/*
 * Kinds of input field, each paired with a fixed string. getValue returns that string exactly, and
 * the case varies from entry to entry, as in "textfield" against "textArea".
 */
package com.zaldator.m18erptrdg.model;

public enum DisplayType {
    TEXT_FIELD("textfield"),
    TEXT_AREA("textArea"),
    CHECKBOX("checkbox"),
    COMBO_BOX("combobox"),
    LOOK_UP("onLookupField");

    public String value;

    DisplayType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
