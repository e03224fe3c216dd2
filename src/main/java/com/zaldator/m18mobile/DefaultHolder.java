/*
 * Gives one shared ActionMarker through INSTANCE; the class holds no state.
 */
package com.zaldator.m18mobile;

public final class DefaultHolder implements ActionMarker {

    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
