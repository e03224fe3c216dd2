/*
 * Holds the styling and geometry of a corner label and paints it onto a canvas for its owning
 * view. The constructor reads the XML attributes with defaults, builds the paints, then measures
 * the text to derive height and width. The text setters measure again. draw turns the canvas by
 * the direction value and fills a trapezoid with the title and content stacked on it. The owner
 * reads the height to size itself.
 */
package com.zaldator.m18base.custom.view.tagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zaldator.m18base.R;

public final class TagViewHelper {
    public int backgroundColor;
    public int titleColor;
    public int contentColor;
    public float titleSize;
    public float contentSize;
    public String title;
    public String content;
    public Paint titlePaint;
    public Paint contentPaint;
    public Paint backgroundPaint;
    public Rect titleBounds;
    public Rect contentBounds;
    public float topPadding;
    public float centerPadding;
    public float bottomPadding;
    public float topDistance;
    public int width;
    public int height;
    public int titleStyle;
    public int contentStyle;
    /**
     * Rotation in degrees. draw only handles -45 and 45, and any other value draws the label
     * unturned at the origin.
     */
    public float direction;

    public TagViewHelper(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.m18base_TagView);
        topPadding = typedArray.getDimension(R.styleable.m18base_TagView_labelTopPadding, context.getResources().getDimensionPixelSize(R.dimen.m18base_default_tag_top_padding));
        centerPadding = typedArray.getDimension(R.styleable.m18base_TagView_labelCenterPadding, 0);
        bottomPadding = typedArray.getDimension(R.styleable.m18base_TagView_labelBottomPadding, context.getResources().getDimensionPixelSize(R.dimen.m18base_default_tag_bottom_padding));
        topDistance = typedArray.getDimension(R.styleable.m18base_TagView_labelTopDistance, 0);
        backgroundColor = typedArray.getColor(R.styleable.m18base_TagView_backgroundColor, Color.BLUE);
        titleColor = typedArray.getColor(R.styleable.m18base_TagView_textTitleColor, Color.WHITE);
        contentColor = typedArray.getColor(R.styleable.m18base_TagView_textContentColor, Color.WHITE);
        titleSize = typedArray.getDimension(R.styleable.m18base_TagView_textTitleSize, context.getResources().getDimensionPixelSize(R.dimen.m18base_default_tag_title_size));
        contentSize = typedArray.getDimension(R.styleable.m18base_TagView_textContentSize, context.getResources().getDimensionPixelSize(R.dimen.m18base_default_tag_content_size));
        title = typedArray.getString(R.styleable.m18base_TagView_textTitle);
        content = typedArray.getString(R.styleable.m18base_TagView_textContent);
        titleStyle = typedArray.getInt(R.styleable.m18base_TagView_textTitleStyle, 0);
        contentStyle = typedArray.getInt(R.styleable.m18base_TagView_textContentStyle, 0);
        direction = (float) typedArray.getInt(R.styleable.m18base_TagView_direction, -45);
        typedArray.recycle();
        // initPaints must run first, because measureText reads the paints and the Rect objects
        // that initPaints creates.
        initPaints();
        measureText();
    }

    public void draw(View view, Canvas canvas) {
        if (canvas == null || view == null) {
            throw new IllegalArgumentException("TagViewHelper draw canvas or view cant't be null!");
        }
        canvas.save();
        // Shifting left by half the width puts the top-centre point on the origin. The
        // counter-clockwise turn about it then sends the base ends to (h√2, 0) and (0, h√2) when
        // topDistance is 0, filling the top-left corner.
        if (direction == -45f) {
            canvas.translate(-width / 2f, 0f);
            canvas.rotate(direction, width / 2f, 0f);
        } else if (direction == 45f) {
            // Shifting by (measuredWidth − h√2, −h) and turning clockwise about (0, h) puts the
            // apex on the top-right corner. The base then runs from (measuredWidth − h√2, 0) to
            // (measuredWidth, h√2).
            int size = (int) (height * Math.sqrt(2));
            canvas.translate(view.getMeasuredWidth() + 0f - size, 0f - height);
            canvas.rotate(direction, 0f, height);
        }
        Path path = new Path();
        path.moveTo(0, height);
        // Negative values are reset in the field itself, so later measureText calls also see 0.
        if (topDistance < 0) {
            topDistance = 0;
        }
        // The base runs along y = height across the full width, and the top edge is 2·topDistance
        // wide at y = topDistance. With topDistance 0 the shape is a triangle.
        path.lineTo(width / 2f - topDistance, topDistance);
        path.lineTo(width / 2f + topDistance, topDistance);
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, backgroundPaint);
        if(!TextUtils.isEmpty(title)) {
            // Both text paints are centre-aligned, so x = width/2 centres the text. y is a
            // baseline placed one title height below the top padding.
            canvas.drawText(title, width / 2f, topDistance + topPadding + titleBounds.height(), titlePaint);
        }

        if(!TextUtils.isEmpty(content)) {
            canvas.drawText(content, width / 2f, topDistance + topPadding + titleBounds.height() + centerPadding + contentBounds.height(), contentPaint);
        }
        canvas.restore();
    }

    public int getHeight() {
        return height;
    }

    public final void initPaints() {
        titleBounds = new Rect();
        contentBounds = new Rect();
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(titleColor);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(titleSize);
        // 1 picks sans-serif and 2 picks bold. Any other value keeps the Paint's default typeface.
        if (titleStyle == 1) {
            titlePaint.setTypeface(Typeface.SANS_SERIF);
        } else if (titleStyle == 2) {
            titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setColor(contentColor);
        contentPaint.setTextAlign(Paint.Align.CENTER);
        contentPaint.setTextSize(contentSize);
        if (contentStyle == 1) {
            contentPaint.setTypeface(Typeface.SANS_SERIF);
        } else if (contentStyle == 2) {
            contentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
    }

    public final void measureText() {
        // Empty text is not measured, so its Rect keeps its previous size, which is zero for a
        // fresh Rect.
        if (!TextUtils.isEmpty(title))
            titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
        if (!TextUtils.isEmpty(content))
            contentPaint.getTextBounds(content, 0, content.length(), contentBounds);
        // Example: topDistance 0, paddings 4, 0 and 4, a title 10 px tall and content 12 px tall
        // give height 30 and width 60. The cast drops fractions.
        height = (int) (topDistance + topPadding + centerPadding + bottomPadding + titleBounds.height() + contentBounds.height());
        // A width of twice the height makes the slanted sides 45° slopes when topDistance is 0, so
        // after rotation they lie along the view's edges.
        width = height * 2;
    }

    /**
     * The value goes straight to Paint.setColor, so it is taken as an ARGB color and not resolved
     * as a resource id. The backgroundColor field stays unchanged.
     */
    public void setLabelBackgroundColor(int colorRes) {
        backgroundPaint.setColor(colorRes);
    }

    public void setTextContent(String content) {
        this.content = content;
        measureText();
    }

    public void setTextTitle(String title) {
        this.title = title;
        measureText();
    }

}
