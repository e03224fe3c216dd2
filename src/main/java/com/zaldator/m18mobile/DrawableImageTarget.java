/*
 * Image view target that shows a loaded Drawable by setting it straight on the wrapped ImageView;
 * a null resource removes the image.
 */
package com.zaldator.m18mobile;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class DrawableImageTarget extends BaseImageViewTarget<Drawable> {
    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void setResource(@Nullable Drawable resource) {
        view.setImageDrawable(resource);
    }
}
