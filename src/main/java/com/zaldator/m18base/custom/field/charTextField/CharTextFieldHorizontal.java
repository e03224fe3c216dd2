/*
 * Shows a label and a read-only value side by side, with a required marker and a tips icon. It
 * inflates and binds its layout, and when XML attributes are given it keeps two helpers that style
 * the label and content. onMeasure reads their width fractions on every pass to cap label and
 * content widths. setFieldRight rewrites the stored textColor for visible rights, then re-renders
 * through setValue, the single path that writes content text and colour and masks it when
 * CENSORED. Every touch first asks the parent not to intercept.
 */
package com.zaldator.m18base.custom.field.charTextField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LabelMovementMethod;

/**
 * This is the horizontal version of the CharTextField
 */

@SuppressLint("ViewConstructor")
public class CharTextFieldHorizontal extends LinearLayout {

    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;

    /**
     * Kept as fields because onMeasure reads them later. They stay null when the view is built
     * without attrs, and then no width caps are applied.
     */
    public ContentAttrHelper contentAttrHelper;
    public LabelAttrHelper labelAttrHelper;
    public FieldRight fieldRight = FieldRight.NORMAL;
    public String value;
    public String textColor = "#000000";
    public String label;
    public String note;

    public CharTextFieldHorizontal(Context context) {
        this(context, null);
    }

    public CharTextFieldHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Binding must happen before initAttrs, because the helpers apply their styling to the bound
     * tvLabel and tvContent.
     */
    public CharTextFieldHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            labelAttrHelper = new LabelAttrHelper(context, attrs);
            contentAttrHelper = new ContentAttrHelper(context, attrs);
            labelAttrHelper.applyAttrs(tvLabel);
            contentAttrHelper.applyAttrs(tvContent);
        }
    }


    public final void initView(final Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_char_field_horizontal, this, true));
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        tvContent.setMovementMethod(new LabelMovementMethod(this, tvContent));
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
        // The click reads the note field when tapped, so notes set after construction are shown.
        ivTips.setOnClickListener((View view) -> showTipsIntro(context, view));
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    // Shows the note in an intro overlay focused on the tips icon
    private void showTipsIntro(Context context, View view) {
        // Needs an AppCompatActivity context or the cast throws on tap. The timestamp gives a new
        // usage id on each tap.
        new MaterialIntroView.Builder((AppCompatActivity) context).setUsageId(String.valueOf(System.currentTimeMillis()))
                .setFocusGravity(FocusGravity.CENTER).setFocusType(Focus.MINIMUM).setDelayMillis(200)
                .enableDotAnimation(false).enableIcon(false).dismissOnTouch(true).setInfoText(note).setTarget(ivTips).show();
    }

    // Keep the parent from intercepting this view's touch events
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * GONE removes the label from layout entirely, so the content can take its room, and the
     * content gravity is changed.
     */
    public void hideLabel() {
        tvLabel.setVisibility(GONE);
        tvContent.setGravity(2);
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    // Limits label and content widths to the configured fractions of the available width
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the size part of the spec is used. The mode is ignored, so an UNSPECIFIED spec,
        // whose size may be 0, caps the label at 0.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        if (labelAttrHelper != null && contentAttrHelper != null) {
            // A fraction of 0 or less falls back to half. For example, a width of 1000 with no
            // label fraction gives a label max width of 500.
            float maxLabelWidth = labelAttrHelper.getMaxWidthPercent() > 0 ?
                    labelAttrHelper.getMaxWidthPercent() : 0.5f;
            tvLabel.setMaxWidth((int) (width * maxLabelWidth));

            // Without a positive content fraction the content keeps whatever max width it had
            // before. A fraction of 0.3 at width 1000 caps it at 300.
            if(contentAttrHelper.getMaxWidthPercent() > 0){
                float maxContentWidth = contentAttrHelper.getMaxWidthPercent();
                tvContent.setMaxWidth((int) (width * maxContentWidth));
            }
        }

        // The caps are set before measuring, so this pass already measures the children with them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * NORMAL and READ_ONLY overwrite textColor, discarding any earlier setTextColor. CENSORED and
     * HIDDEN only hide the view, and any other value changes nothing but the stored right before
     * setValue runs.
     */
    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;

        switch (fieldRight) {
            case NORMAL:
                // textColor is updated too, so the closing setValue keeps the content colour.
                textColor = "#000000";
                tvContent.setTextColor(Color.parseColor("#000000"));
                tvLabel.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                setVisibility(VISIBLE);
                break;

            case READ_ONLY:
                textColor = "#a6a6a6";
                tvContent.setTextColor(Color.parseColor("#a6a6a6"));
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(VISIBLE);
                break;
            case CENSORED:
                setVisibility(GONE);
                break;
            case HIDDEN:
                setVisibility(GONE);
                break;
        }
        // Re-renders with the updated textColor and right, so masking switches on or off right
        // away.
        setValue(value);
    }

    public void setLabel(@StringRes int resId) {
        setLabel(getContext().getString(resId));
    }

    public void setLabel(String label) {
        if (label == null) label = "";
        this.label = label;
        tvLabel.setText(label);
    }

    public void setLabelShow(boolean show) {
        // true sets the label to INVISIBLE and keeps its space, while false makes it VISIBLE.
        tvLabel.setVisibility(show ? INVISIBLE : VISIBLE);
    }

    public void setLabelSize(float size) {
        tvLabel.setTextSize(size);
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRequire(boolean require) {
        ivRequire.setVisibility(require ? VISIBLE : GONE);
    }

    /**
     * Only stored. It shows on the next setValue, and the next setFieldRight to NORMAL or
     * READ_ONLY replaces it.
     */
    public void setTextColor(String color) {
        textColor = color;
    }

    public void setTipsShow(boolean show) {
        ivTips.setVisibility(show ? VISIBLE : GONE);
    }

    public void setValue(@StringRes int resId) {
        setValue(getContext().getString(resId));
    }

    /**
     * Null is stored as an empty string. textColor must parse, or Color.parseColor throws here.
     */
    public void setValue(String value) {
        if (value == null) value = "";
        this.value = value;
        tvContent.setTextColor(Color.parseColor(textColor));
        // Under CENSORED the text is passed through FormatUtils.maskPassword, while value keeps
        // the unmasked string for getValue.
        tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(this.value) : this.value);
        tvContent.scrollTo(0, 0);
    }
}
