/*
 * Abstract base for Holder items that report a name and a count.
 */
package com.zaldator.m18mobile;

public abstract class BaseNamedItem implements Holder {

    public abstract String getName();
    public abstract int getCount();

}
