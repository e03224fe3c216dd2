/*
 * Reports a wrapped View's centre point and its bounding rectangle in window coordinates, working
 * both out again from getLocationInWindow on every call.
 */
package com.zaldator.m18mobile;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ViewLocator implements PositionedView {

    public View view;

    public ViewLocator(View view) {
        this.view = view;
    }


    @Override
    public Point getPosition() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Uses integer division: a view at (100, 200) sized 51 by 30 gives the centre (125, 215).
        int x = location[0] + view.getWidth() / 2;
        int y = location[1] + view.getHeight() / 2;
        return new Point(x, y);
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x0 = location[0];
        int y0 = location[1];
        int x1 = x0 + view.getWidth();
        int y1 = y0 + view.getHeight();
        return new Rect(x0,y0,x1,y1);
    }

    @Override
    public View getView() {
        return view;
    }
}
