package com.zaldator.m18mobile;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * A view with a position and bounds.
 */
public interface PositionedView {
    /**
     * Returns the bounds of this view.
     *
     * @return the bounds of this view
     */
    Rect getBounds();

    /**
     * Returns the position of this view.
     *
     * @return the position of this view
     */
    Point getPosition();

    /**
     * Returns the underlying {@link View}.
     *
     * @return the view
     */
    View getView();
}
