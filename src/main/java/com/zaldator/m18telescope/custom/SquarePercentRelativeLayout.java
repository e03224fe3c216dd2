/*
 * A PercentRelativeLayout measured as a square whose side comes from the width it is offered.
 */
package com.zaldator.m18telescope.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.percentlayout.widget.PercentRelativeLayout;

public class SquarePercentRelativeLayout extends PercentRelativeLayout {

    public SquarePercentRelativeLayout(Context context) {
        super(context);
    }

    public SquarePercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarePercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    // height follows the width so the layout stays square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice means, e.g., an exact 300 px width also constrains the
        // height to 300 px, so percent heights of children resolve against that same size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
