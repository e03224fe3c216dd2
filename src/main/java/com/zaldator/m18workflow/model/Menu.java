package com.zaldator.m18workflow.model;

/**
 * An entry of the workflow detail's menu grid: its name and, for attachments, how many there are.
 */
public class Menu {

    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
