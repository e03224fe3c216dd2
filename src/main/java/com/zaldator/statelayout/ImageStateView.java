/*
 * Uses an ImageView as the state's indicator; it stays hidden until an image is set.
 */
package com.zaldator.statelayout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A state view whose indicator is a picture (empty and error states).
 */
public abstract class ImageStateView extends StateView {

    public ImageView imageView;

    public ImageStateView(Context context, StateLayout parent) {
        super(context, parent);
    }

    @Override
    protected View createIndicator(Context context) {
        // imageView has no initializer, so this assignment, made while StateView's constructor
        // runs, is not overwritten when this subclass finishes constructing.
        imageView = new ImageView(context);
        imageView.setVisibility(View.GONE);
        return imageView;
    }

    @Override
    public void setImage(int imageRes) {
        imageView.setImageResource(imageRes);
        imageView.setVisibility(View.VISIBLE);
    }
}
