/*
 * A text view that acts as a nested-scrolling child. Every NestedScrollingChild2 method, in both
 * its plain and typed form, is forwarded to one NestedScrollingChildHelper created in each
 * constructor, and nested scrolling is turned on at creation. Touch handling asks the parent not
 * to intercept while the finger moves. It lifts that request on down, up and cancel, then runs the
 * normal text view handling.
 */
package com.zaldator.m18base.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollTextView extends AppCompatTextView implements NestedScrollingChild2 {

    /**
     * Every delegating method uses this helper, so it must be assigned before any of them runs, as
     * initHelper does.
     */
    public NestedScrollingChildHelper nestedScrollHelper;

    public NestedScrollTextView(Context context) {
        super(context);
        initHelper();
    }

    public NestedScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    public final void initHelper() {
        this.nestedScrollHelper = new NestedScrollingChildHelper(this);
        // This goes through the override below into the helper, so it must come after the helper
        // is assigned.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // The helper passes the fling to the parent found by the latest startNestedScroll, and
        // returns false when there is none.
        return this.nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // The parent writes the distance it used into consumed, and the helper fills
        // offsetInWindow with the view's shift.
        return this.nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        // True only between a successful startNestedScroll and the matching stopNestedScroll.
        return this.nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.nestedScrollHelper.isNestedScrollingEnabled();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewGroup parent = (ViewGroup)getParent();
        // With no parent, the event goes straight to the text view handling.
        if(parent != null) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    // DOWN and UP release the parent, so each gesture starts with interception
                    // allowed.
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // During a drag, scrolling ancestors are asked not to intercept, so the text
                    // view keeps the moves.
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Last case, so no break is needed.
                    parent.requestDisallowInterceptTouchEvent(false);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Stores the flag in the helper. isNestedScrollingEnabled reads it back from there, not
        // from View.
        this.nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // The untyped forms act on the touch scroll type in the helper.
        return this.nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        this.nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        // type separates touch scrolling from non-touch scrolling such as a fling. The helper
        // keeps a separate parent for each type.
        return this.nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return this.nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        // Checks only the parent recorded for the given type.
        return this.nestedScrollHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        // Returns true when an ancestor accepts the scroll for these axes. That ancestor is then
        // kept for the given type.
        return this.nestedScrollHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        // Tells the parent for this type that the scroll ended and forgets it, so
        // hasNestedScrollingParent(type) becomes false.
        this.nestedScrollHelper.stopNestedScroll(type);
    }
}
