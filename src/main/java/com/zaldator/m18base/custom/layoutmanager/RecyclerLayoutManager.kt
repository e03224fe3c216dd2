/*
 * Measures the RecyclerView in the layout manager itself instead of through RecyclerView's
 * auto-measure, so the list gets a fixed height that depends on how many items it has.
 */
package com.zaldator.m18base.custom.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerLayoutManager(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Returning false makes RecyclerView call the onMeasure override below instead of its own
     * auto-measuring.
     */
    override fun isAutoMeasureEnabled(): Boolean = false

    // Height fits at most five rows, each as tall as the first item.
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        // With no items there is no row to measure, so the default measuring runs.
        if (state.itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        } else {
            // For example, 3 items give 3 rows and 12 items give 5 rows.
            val count = if (state.itemCount < 5) state.itemCount else 5
            // The view at position 0 is the only one measured, so taller later rows do not add
            // height.
            val view = recycler.getViewForPosition(0)
            view.measure(widthSpec, heightSpec)
            setMeasuredDimension(widthSpec, view.measuredHeight * count)
        }
    }
}
