/*
 * Draws a diagonal corner label by handing all painting and sizing to a TagViewHelper built from
 * the view's XML attributes. Measurement ignores the parent's specs and reports a square, and each
 * setter updates the helper before asking for a redraw.
 */
package com.zaldator.m18base.custom.view.tagview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class TagView extends View {
    public TagViewHelper helper;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new TagViewHelper(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        helper.draw(this, canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The side is the label height times √2. For height 40 that is (int) 56.57 = 56, the
        // square that the 45°-turned band fills.
        int size = (int) (helper.getHeight() * Math.sqrt(2));
        setMeasuredDimension(size, size);
    }

    public void setLabelBackGroundColor(int colorRes) {
        helper.setLabelBackgroundColor(colorRes);
        invalidate();
    }

    public void setTextContent(String content) {
        helper.setTextContent(content);
        // A text change alters the helper's height, so a new layout pass is needed and not only a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setTextTitle(String title) {
        helper.setTextTitle(title);
        requestLayout();
        invalidate();
    }

}
