/*
 * A RecyclerView that records where each gesture starts and declines to take over mostly vertical
 * drags, leaving them to an enclosing scrolling parent. Taps and horizontal drags still go through
 * the normal RecyclerView interception.
 */
package com.zaldator.m18base.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ClickOnlyInnerRecyclerView extends RecyclerView {
    public float downY;
    public float downX;

    public ClickOnlyInnerRecyclerView(Context context) {
        super(context);
    }

    public ClickOnlyInnerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                // The DOWN still goes to the RecyclerView so it records the start of the gesture,
                // but returning false lets children receive it.
                super.onInterceptTouchEvent(e);
                return  false;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the DOWN point. For example, 30 px down and 10 px
                // across gives disY 30, which is over 20 and over disX, so the move is not
                // intercepted.
                float disX = Math.abs(e.getX() - this.downX);
                float disY = Math.abs(e.getY() - this.downY);

                // Mostly vertical drags are left to the parent
                if (disY > 20 && disY > disX) {
                    return false;
                }
                return super.onInterceptTouchEvent(e);
        }
        // Any other action value, including UP and CANCEL, is never intercepted.
        return false;
    }

}
