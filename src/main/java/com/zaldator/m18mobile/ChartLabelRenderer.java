/*
 * Base for chart label renderers that hold a container view, a selection scope, a text alignment
 * and an integer offset. Subclasses implement drawing, updating, sizing, hit testing and the label
 * point. getAnchor derives a horizontal anchor from the container's position and bounds according
 * to the alignment.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public abstract class ChartLabelRenderer {

    public PositionedView container;
    public SelectionScope shape;
    public TextAlignment position;
    public int offset;

    public ChartLabelRenderer(PositionedView container, SelectionScope shape, TextAlignment position, int offset) {
        this.container = container;
        this.shape = shape;
        this.position = position;
        this.offset = offset;
    }

    public abstract void draw(Canvas canvas, Paint paint, int scroll);
    public abstract void update();
    public abstract int getSize();
    public abstract Point getLabelPoint();

    public abstract boolean contains(double x, double y);

    /**
     * For LEFT the anchor x lies midway between bounds.left and the container x. For RIGHT it lies
     * midway between the container x and bounds.right. Any other alignment returns the container
     * position unchanged, and the y value is always the container's y. Example: with left 0 and x
     * 100, startX is 50 and the anchor x is 50; with right 300 and x 100, startX is 100 and the
     * anchor x is 200. Integer division truncates odd gaps.
     */
    public Point getAnchor() {
        if (position == TextAlignment.LEFT) {
            int spaceLeft = container.getBounds().left;
            int startX = (container.getPosition().x - spaceLeft) / 2;
            return new Point(startX + spaceLeft, container.getPosition().y);
        } else if (position == TextAlignment.RIGHT) {
            int spaceRight = container.getBounds().right;
            int startX = (spaceRight - container.getPosition().x) / 2;
            return new Point(container.getPosition().x + startX, container.getPosition().y);
        } else {
            return container.getPosition();
        }
    }
}
