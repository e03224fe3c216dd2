/*
 * Mutable name and count pair with public fields; count is an Integer, so it may be null.
 */
package com.zaldator.m18mobile;

public class NamedCount {
    public String name;
    public Integer count;

    public NamedCount(String name, Integer count) {
        this.name = name;
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
