/*
 * Acts as a pass-through decoder for Drawables: it accepts every source regardless of options and
 * wraps it unchanged in a resource, ignoring the requested width and height.
 */
package com.zaldator.m18mobile;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableResourceTransformer implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        return true;
    }

    @Nullable
    @Override
    public Resource<Drawable> transform(@NonNull Drawable source, int width, int height, @NonNull Options options) {
        return DrawableResources.wrap(source);
    }
}
