/*
 * A WebView that coordinates touch handling with its nearest scrolling ancestor. On each move
 * event it asks that ancestor not to intercept touches, so the page receives drags first. When
 * vertical over-scroll is clamped, it lets the ancestor intercept again, which hands the gesture
 * back to the outer scroller. findTouchParent supplies that ancestor in both cases.
 */
package com.zaldator.m18common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

class WebView(context: Context, attrs: AttributeSet?): android.webkit.WebView(context, attrs) {

    // Walks up to the nearest scrolling container (or the top-most parent)
    fun findTouchParent(view: View): ViewParent? {
        var p = view.parent
        if (p == null) {
            return p
        } else if (p is ViewPager || p is AbsListView ||
            p is ScrollView || p is HorizontalScrollView ||
            p is SwipeRefreshLayout) {
            return p
        } else if (p is View){
            // Recurses from the parent, so a chain of plain layouts is climbed until a scroller or
            // a parent that is not a View is reached.
            return findTouchParent(p)
        }
        else
            return p
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (clampedY) {
            findTouchParent(this)?.requestDisallowInterceptTouchEvent(false)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            findTouchParent(this)?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }
}
