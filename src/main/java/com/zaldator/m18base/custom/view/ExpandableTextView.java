/*
 * A layout that inflates a text view and an expand icon, shows the text clipped to maxLines lines,
 * and animates between that height and the full text height when the icon is clicked. Attributes
 * are read before inflation so that initViews can apply them. Work that needs a laid-out view,
 * such as the line count and the icon position, is posted to run after layout. The icon is shown
 * only when the text has more lines than maxLines. A top margin keeps it pinned to the bottom edge
 * of the text.
 */
package com.zaldator.m18base.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldator.m18base.R;

public class ExpandableTextView extends RelativeLayout {

    /**
     * Both views are filled by ButterKnife.bind in initViews and are null until then.
     */
    @BindView(R.id.tv_content) public TextView tvContent;
    @BindView(R.id.iv_down) public ImageView ivExpand;
    public int textColor = Color.BLACK;
    /**
     * Passed to TextView.setTextSize(float), which treats the value as scaled pixels.
     */
    public int textSize = 14;
    public int maxLines = 3;
    public String text;
    public int duration = 300;
    /**
     * Holds the state after the latest toggle and is flipped before its animation starts.
     */
    public boolean expanded = false;
    public Interpolator interpolator = new AccelerateInterpolator();

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void onExpandClick(View view) {
        toggle();
    }

    private void updateExpandIcon() {
        ivExpand.setVisibility(tvContent.getLineCount() > maxLines ? VISIBLE : GONE);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) ivExpand.getLayoutParams();
        // The top margin is the text height minus the icon height, so the icon's bottom meets the
        // text's bottom. For example, 64 px of text and a 24 px icon give a margin of 40.
        layoutParams.setMargins(0, tvContent.getHeight() - ivExpand.getHeight(), 0, 0);
    }

    private void updateExpandVisibility() {
        ivExpand.setVisibility(tvContent.getLineCount() > maxLines ? VISIBLE : GONE);
    }

    public final void toggle() {
        // Text of zero or one line has nothing to expand, so the click changes nothing, not even
        // expanded.
        if (tvContent.getLineCount() <= 1) return;
        expanded = !expanded;
        // Drops any rotation still running, so a quick second tap starts its own rotation cleanly.
        ivExpand.clearAnimation();
        final int startHeight = tvContent.getHeight();
        final int change;
        final RotateAnimation rotate;
        if (expanded) {
            // The target is the full text height. With 20 px lines, 7 lines and a collapsed start
            // of 64 (3*20+4), change is 140-64 = 76.
            change = tvContent.getLineHeight() * tvContent.getLineCount() - startHeight;
            rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            // Collapsing targets maxLines lines, so change is negative. From 144 back to 3 lines
            // of 20 px gives 60-144 = -84.
            change = tvContent.getLineHeight() * maxLines - startHeight;
            rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotate.setDuration(duration);
        // Keeps the icon at its end angle after the rotation finishes, so it stays flipped while
        // expanded.
        rotate.setFillAfter(true);
        ivExpand.startAnimation(rotate);
        final LayoutParams params = (LayoutParams)ivExpand.getLayoutParams();
        // Grows or shrinks the text height and keeps the icon at its bottom
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Adds the same 4 px as the initial height in initViews. At the end of the example
                // expand, 64+76+4 = 144, and collapsing returns 144-84+4 = 64.
                int newHeight = (int) (startHeight + change * interpolatedTime + 4);
                tvContent.setHeight(newHeight);
                params.setMargins(0, newHeight - ivExpand.getHeight(), 0, 0);
            }
        };

        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        animation.setDuration(duration);
        tvContent.startAnimation(animation);
    }

    public final void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initViews(context);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.m18base_ExpandableTextView);
        textColor = ta.getColor(R.styleable.m18base_ExpandableTextView_textColor, Color.BLACK);
        textSize = ta.getInteger(R.styleable.m18base_ExpandableTextView_textSize, 14);
        maxLines = ta.getInteger(R.styleable.m18base_ExpandableTextView_maxLine, 3);
        text = ta.getString(R.styleable.m18base_ExpandableTextView_text);
        duration = ta.getInteger(R.styleable.m18base_ExpandableTextView_duration, 300);
        // Every attribute must be read before recycle releases the array.
        ta.recycle();
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated children are added to this layout, and the result
        // is this view itself.
        View view = inflater.inflate(R.layout.m18base_view_expandable_text_view, this, true);
        ButterKnife.bind(this, view);
        ivExpand.setOnClickListener(this::onExpandClick);
        tvContent.setText(text);
        tvContent.setTextColor(textColor);
        tvContent.setTextSize(textSize);
        // This is the collapsed height. It is known before layout because line height depends only
        // on the font and text size set above.
        tvContent.setHeight(maxLines * tvContent.getLineHeight() + 4);
        // Deferred until after layout, when getLineCount and getHeight return real values.
        tvContent.post(this::updateExpandIcon);
    }

    public TextView getContentView() {
        return tvContent;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setContent(String content) {
        tvContent.setText(content);
        // Only the icon visibility is refreshed after layout. The text height, the icon margin and
        // expanded keep their current values.
        ivExpand.post(this::updateExpandVisibility);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
