/*
 * Mutable holder for one name string, exposed as a public field and through a getter.
 */
package com.zaldator.m18mobile;

public class NameHolder {

    public String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
