/*
 * Draws a filled circle in a configurable color and, when selected, a white check mark on top. The
 * color comes from the roundViewBGColor attribute, with white when the attribute is absent, and
 * setBackgroundColor can replace it. Both setters trigger a redraw. The selected flag and the
 * color are kept in this class's own fields rather than in View's state, and onDraw paints them
 * directly.
 */
package com.zaldator.m18base.custom.richEditor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zaldator.m18base.R;

public class RoundView extends View {
    public Paint paint;
    public int backgroundColor;
    /**
     * isSelected and setSelected read and write only this field, so the framework's own selected
     * state is not updated by them.
     */
    public boolean selected;

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Every constructor reaches this, so paint exists before the first draw. The TypedArray is
     * recycled as soon as the color is read. The stroke width of 4 only sets the thickness of the
     * check-mark lines.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.m18base_RoundView);
        backgroundColor = ta.getColor(R.styleable.m18base_RoundView_roundViewBGColor, Color.WHITE);
        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(4f);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Style and color are reset on each draw because the check mark leaves the paint white.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);

        int w = getWidth();
        int h = getHeight();

        float cx = w / 2f;
        float cy = h / 2f;

        // The radius is half the width, so the circle fills the view only when the view is square;
        // with a smaller height its top and bottom are cut off.
        canvas.drawCircle(cx, cy, cx, paint);
        if (selected) {
            // Draw a check mark over the circle
            paint.setColor(Color.WHITE);
            // For a 16 by 16 view, the check runs from (5, 8) to (7, 10) and then up to (11, 6).
            float fx = (w * 5f) / 16f;
            float fx2 = (w * 7f) / 16f;
            float fx3 = (w * 11) / 16f;
            float fy = (h * 5f) / 8f;
            float fy2 = (h * 3f) / 8f;

            canvas.drawLine(fx, cy, fx2, fy, paint);
            canvas.drawLine(fx2, fy, fx3, fy2, paint);
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        paint.setColor(backgroundColor);
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }
}
