package com.zaldator.statelayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One state's view in a StateLayout (loading, empty or error): an indicator above a title text (the state text) and
 * a content text, centred over the layout.
 */
public abstract class StateView {

    public final Context context;
    public final LinearLayout view;
    public final TextView titleView;
    public final TextView contentView;

    public StateView(Context context, StateLayout parent) {
        this.context = context;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View indicator = createIndicator(context);
        if (indicator != null) {
            view.addView(indicator);
        }
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 16, 0, 0);
        view.addView(titleView);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setVisibility(View.GONE);
        view.addView(contentView);
    }

    /** The picture or spinner shown above the texts. */
    protected abstract View createIndicator(Context context);

    public View getView() {
        return view;
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    /** Only states that show a picture use it. */
    public void setImage(int imageRes) {
    }

    public void setTipsTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTipsContentColor(int color) {
        contentView.setTextColor(color);
    }

    public void setTipsTitleSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTipsContentSize(int size) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
