/*
 * A collapsible list of HTML text rows: only the first maxLines rows show, and a toggle button
 * below them animates the list's height between the collapsed and full sizes. The constructor
 * reads attributes and then builds a ConstraintLayout holding the row container with the button
 * pinned under it. setDisplays replaces the rows, and after the next layout a one-shot pre-draw
 * listener measures the row heights and applies the right height and button label. Each click runs
 * a 300 ms ValueAnimator that interpolates the container height and, when it ends, flips the
 * expanded flag and the label.
 */
package com.zaldator.m18erptrdg.custom;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zaldator.m18base.custom.view.HtmlTextView;
import com.zaldator.m18erptrdg.R;

public class WmsDisplayView extends FrameLayout {

    /**
     * Padding, row limit and text size are set by readAttributes before buildLayout uses them.
     */
    public int padding;
    public int maxLines;
    public int textSize;
    /**
     * Sum of the first maxLines row heights, or of all rows when there are no more than maxLines;
     * written by measureHeights.
     */
    public int collapsedHeight;
    public int expandedHeight;
    public LinearLayout container;
    public AppCompatTextView moreButton;
    public String[] displays;
    /**
     * Shared by setLayoutHeight, which changes its height in place. setDisplays swaps in a fresh
     * instance.
     */
    public ConstraintLayout.LayoutParams layoutParams;
    // true while only the first maxLines rows are shown
    public boolean expanded = true;
    @NonNull
    public Context context;

    public WmsDisplayView(@NonNull Context context) {
        this(context, null);
    }

    public WmsDisplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: context must be stored before readAttributes reads resources, and
     * readAttributes must run before buildLayout applies textSize and padding to the button.
     */
    public WmsDisplayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
        buildLayout();
    }

    /**
     * The animator runs from 1 to 0, so the height shrinks from expanded to collapsed. With
     * collapsed 120 px and expanded 300 px, a fraction of 0.5 gives 180 * 0.5 + 120 = 210 px.
     */
    private void onCollapseUpdate(ValueAnimator animator) {
        float fraction = (float) animator.getAnimatedValue();
        int height = (int) ((expandedHeight - collapsedHeight) * fraction + collapsedHeight);
        setLayoutHeight(height);
    }

    /**
     * A true flag means the short form is showing, so a click grows the list; otherwise it shrinks
     * it.
     */
    private void onToggleClick(View view) {
        if (expanded) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * Same interpolation as onCollapseUpdate, but the fraction rises from 0 to 1, so the height
     * grows from collapsed to expanded.
     */
    private void onExpandUpdate(ValueAnimator animator) {
        float fraction = (float) animator.getAnimatedValue();
        int height = (int) ((expandedHeight - collapsedHeight) * fraction + collapsedHeight);
        setLayoutHeight(height);

    }

    /**
     * Changing the field alone would not relayout; passing the params back through setLayoutParams
     * requests a new layout at the new height.
     */
    private void setLayoutHeight(int height) {
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
    }

    /**
     * The flag and button label change only in onAnimationEnd, so during the 300 ms the old label
     * stays visible.
     */
    public final void collapse() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(300);
        animator.addUpdateListener(this::onCollapseUpdate);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                expanded = true;
                moreButton.setText(context.getString(R.string.m18base_view_more));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    /**
     * Starts from defaults (3 rows plus dimension resources) and overrides each with the XML
     * attribute when present.
     */
    @SuppressLint({"Recycle", "CustomViewStyleable"})
    public final void readAttributes(@Nullable AttributeSet attrs) {
        maxLines = 3;
        textSize = context.getResources().getDimensionPixelOffset(R.dimen.m18base_text_small);
        padding = context.getResources().getDimensionPixelOffset(R.dimen.m18base_padding_pico);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.m18erptrdg_WmsDisplayView);
            maxLines = typedArray.getInt(
                    R.styleable.m18erptrdg_WmsDisplayView_max_line,
                    maxLines);
            textSize = typedArray.getDimensionPixelSize(
                    R.styleable.m18erptrdg_WmsDisplayView_text_size,
                    textSize);
            padding = typedArray.getDimensionPixelOffset(
                    R.styleable.m18erptrdg_WmsDisplayView_text_padding
                    , padding);
            // Releases the TypedArray back to the system once all three values are copied out.
            typedArray.recycle();
        }
    }

    /**
     * With five rows of 40 px each and maxLines 3, collapsed is 120 and expanded 200. With only
     * two rows, both become 80. Child measured heights are valid only after a layout pass, so this
     * runs from the pre-draw listener.
     */
    public final void measureHeights() {
        int collapsedHeight = 0, expandedHeight;
        if (container.getChildCount() > maxLines) {
            for (int i = 0; i < maxLines; ++i) {
                collapsedHeight += container.getChildAt(i).getMeasuredHeight();
            }
            expandedHeight = collapsedHeight;
            for (int i = maxLines; i < container.getChildCount(); ++i) {
                expandedHeight += container.getChildAt(i).getMeasuredHeight();
            }
            this.collapsedHeight = collapsedHeight;
            this.expandedHeight = expandedHeight;
        } else {
            for (int i = 0; i < container.getChildCount(); ++i) {
                collapsedHeight += container.getChildAt(i).getMeasuredHeight();
            }
            this.collapsedHeight = this.expandedHeight = collapsedHeight;
        }
    }

    /**
     * The button gets no text here; updateToggle sets it once rows exist.
     */
    public final void buildLayout() {
        ConstraintLayout parentView = new ConstraintLayout(context);
        parentView.setId(View.generateViewId());
        parentView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(parentView);

        container = new LinearLayout(context);
        container.setId(View.generateViewId());
        container.setOrientation(LinearLayout.VERTICAL);
        layoutParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(layoutParams);
        parentView.addView(container);

        moreButton = new AppCompatTextView(context);
        moreButton.setId(View.generateViewId());
        moreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        moreButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        moreButton.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        moreButton.setPadding(padding, padding, padding, padding);
        parentView.addView(moreButton);

        // Cloning first keeps the sizes already set on both children, then pins the container to
        // the parent's top and the button to the container's bottom.
        ConstraintSet set = new ConstraintSet();
        set.clone(parentView);
        set.connect(container.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(moreButton.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.BOTTOM);
        set.applyTo(parentView);

        moreButton.setOnClickListener(this::onToggleClick);
    }

    public final void expand() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(this::onExpandUpdate);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                expanded = false;
                moreButton.setText(context.getString(R.string.m18base_collapse));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    /**
     * Relies on displays having been set, which setDisplays guarantees before this runs. With
     * maxLines 3 and two rows, the button is hidden and the list stays at its full height.
     */
    public final void updateToggle() {
        if (displays.length <= maxLines) {
            moreButton.setVisibility(View.GONE);
            setLayoutHeight(expandedHeight);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            if (expanded) {
                moreButton.setText(context.getString(com.zaldator.m18base.R.string.m18base_view_more));
                setLayoutHeight(collapsedHeight);
            } else {
                moreButton.setText(context.getString(com.zaldator.m18base.R.string.m18base_collapse));
                setLayoutHeight(expandedHeight);
            }
        }
    }

    /**
     * A null argument is treated as an empty list, which leaves no rows, heights of 0 and a hidden
     * button.
     */
    public void setDisplays(String[] displays) {
        if (displays == null) {
            displays = new String[0];
        }
        this.displays = displays;
        container.removeAllViews();
        for (int i = 0; i < displays.length; ++i) {
            HtmlTextView textView = new HtmlTextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setText(displays[i]);
            textView.setPadding(padding, padding, padding, padding);
            container.addView(textView, i);
        }
        // A fresh WRAP_CONTENT size lets the next layout pass fit the container to all the new
        // rows before their heights are read.
        layoutParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(layoutParams);
        // Removing itself makes the listener run once. Returning true lets that frame draw after
        // the height has been fixed.
        container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                container.getViewTreeObserver().removeOnPreDrawListener(this);
                measureHeights();
                updateToggle();
                return true;
            }
        });
    }
}
