/*
 * Base class that keeps one public ViewPortHandler for its subclasses.
 */
package com.zaldator.m18mobile;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class HolderBase {
    public ViewPortHandler host;

    public HolderBase(ViewPortHandler host) {
        this.host = host;
    }
}
