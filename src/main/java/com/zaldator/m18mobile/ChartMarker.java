/*
 * Mutable marker base with a float scale, an arbitrary tag and a drawable icon, all public fields
 * with getters. The icon has no setter and starts null, and scale is 0 unless it is passed to the
 * second constructor.
 */
package com.zaldator.m18mobile;

import android.graphics.drawable.Drawable;

public abstract class ChartMarker {
    public float scale = 0;
    public Object tag = null;
    public Drawable icon = null;

    public ChartMarker() {

    }

    public Object getTag() {
        return tag;
    }

    public Drawable getIcon() {
        return icon;
    }

    public float getScale() {
        return scale;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public ChartMarker(float scale) {
        this.scale = scale;
    }
}
