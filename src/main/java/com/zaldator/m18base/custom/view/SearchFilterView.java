/*
 * A clickable horizontal bar with a search icon on the left and a hint filling the rest. It takes
 * no input itself, so callers react through the click listener they set on it. The hint starts as
 * the search label string, and either setHint overload replaces it.
 */
package com.zaldator.m18base.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zaldator.m18base.R;

/**
 * Search bar above a list: a search icon and a hint. Tapping it opens the list's filter.
 */
public class SearchFilterView extends LinearLayout {

    /**
     * Public so callers can style the hint directly.
     */
    public TextView hintView;

    public SearchFilterView(Context context) {
        this(context, null);
    }

    public SearchFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // Eight density-independent pixels in pixels, e.g. 16 at density 2.0; used on all four
        // sides and as the gap before the hint.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.m18base_ic_search);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hintView = new TextView(context);
        hintView.setPadding(padding, 0, 0, 0);
        hintView.setText(R.string.m18base_search_label);
        // Width 0 with weight 1 gives the hint all space left after the icon.
        addView(hintView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setHint(@StringRes int hint) {
        hintView.setText(hint);
    }

    public void setHint(CharSequence hint) {
        hintView.setText(hint);
    }
}
