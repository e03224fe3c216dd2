/*
 * Base target that reports a fixed width and height and stores the request assigned to it; the
 * lifecycle and load callbacks shown here do nothing, leaving the rest to subclasses.
 */
package com.zaldator.m18mobile;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SimpleTarget<T> implements GlideTarget<T> {
    public final int width;
    public final int height;
    @Nullable
    public Request request;

    public SimpleTarget() {
        // Passes Integer.MIN_VALUE for both sizes through the same validity check as explicit
        // values.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SimpleTarget(int width, int height) {
        // Invalid sizes fail here, so getSize only ever reports values that passed
        // CopyUtils.isValidDimensions.
        if (!CopyUtils.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: "
                            + width
                            + " and height: "
                            + height);
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }


    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        // The size is answered at once from the final fields, which is why no callback is kept.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void removeCallback(@NonNull SizeReadyCallback cb) {
        // Do nothing, we never retain a reference to the callback.
    }


    @Override
    public final void setRequest(@Nullable Request request) {
        // Plain storage; passing null clears the request.
        this.request = request;
    }


    @Override
    @Nullable
    public final Request getRequest() {
        return request;
    }
}
