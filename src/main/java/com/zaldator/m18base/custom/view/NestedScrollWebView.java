/*
 * Wraps a WebView so it can take part in AndroidX nested scrolling as a child: each
 * nested-scrolling method, with or without a scroll type, hands off to one
 * NestedScrollingChildHelper that keeps the enabled flag and the current nested-scroll parents.
 * The helper is made in initHelper, which every constructor calls, so it exists before any of
 * those methods run. Separately, onTouchEvent asks the direct parent to stop intercepting touches
 * once a drag moves, lets it intercept again when the gesture ends, and then passes each event on
 * to the WebView.
 */
package com.zaldator.m18base.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollWebView extends WebView implements NestedScrollingChild2 {

    /**
     * Null until initHelper runs; every override below dereferences it.
     */
    public NestedScrollingChildHelper nestedScrollChildHelper;

    public NestedScrollWebView(Context context) {
        super(context);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    /**
     * The helper has to be assigned before setNestedScrollingEnabled, because that call goes
     * through the override below, which forwards to the helper.
     */
    public final void initHelper() {
        nestedScrollChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }


    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * The overloads without a type belong to the older single-type API; the helper treats them as
     * touch scrolling.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollChildHelper.isNestedScrollingEnabled();
    }


    /* Keep the parent from intercepting touches while the page is being dragged */

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // getParent is null while the view is detached, and then the event goes straight to the
        // WebView.
        final ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // ACTION_DOWN is not handled here, so the parent can still intercept the
                    // initial down; only from the first move on is it told to leave the gesture to
                    // this view.
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // The WebView's own handling runs for every action, and its result is what gets returned.
        return super.onTouchEvent(event);
    }


    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollChildHelper.stopNestedScroll();
    }

    /**
     * The type argument tells the helper whether this is touch or non-touch (fling) scrolling, and
     * the helper tracks a separate parent for each type.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return nestedScrollChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return nestedScrollChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return nestedScrollChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return nestedScrollChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        nestedScrollChildHelper.stopNestedScroll(type);
    }
}
