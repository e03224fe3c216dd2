package com.zaldator.m18mobile;

/**
 * Adds no behaviour. Its only difference from the base presenter is the ValueEntry type argument.
 */
public class DefaultListPresenter extends BaseListPresenter<ValueEntry> {
    //using default implementation
}
