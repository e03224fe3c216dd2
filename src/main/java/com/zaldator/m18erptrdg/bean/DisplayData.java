package com.zaldator.m18erptrdg.bean;

/**
 * One display field of a captured WMS row: its label and the value shown beside it.
 */
public class DisplayData {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
