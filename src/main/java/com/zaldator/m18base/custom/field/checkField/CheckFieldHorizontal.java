/*
 * Works like CheckField but lays the label, checkbox and required mark out in a row, has no tips
 * icon and no note, and limits the label width during measurement. The constructor binds the views
 * and then applies the label attributes, keeping the helper for later measure passes. Check
 * changes from the user reach the OnCheckListener through onCheckChanged, and setSelected changes
 * the box without notifying it.
 */
package com.zaldator.m18base.custom.field.checkField;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.OnCheckListener;
import com.zaldator.m18mobile.LabelMovementMethod;

public class CheckFieldHorizontal extends LinearLayout {

    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;
    @BindView(R.id.checkbox)
    public AppCompatCheckBox checkBox;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    /**
     * Optional, and may be null; it is not called for changes made through setSelected.
     */
    public OnCheckListener checkListener;
    /**
     * Returned by isSelected in place of the View selected flag; starts false.
     */
    public boolean selected;
    public String label;
    /**
     * Kept as a field, unlike in CheckField, because onMeasure reads its width share on every
     * pass; null when the view was built without attributes.
     */
    public LabelAttrHelper labelAttrHelper;

    public CheckFieldHorizontal(Context context) {
        this(context, null);
    }

    public CheckFieldHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView binds tvLabel before applyAttributes styles it and sets labelAttrHelper.
     */
    public CheckFieldHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            labelAttrHelper = new LabelAttrHelper(context, attrs);
            labelAttrHelper.applyAttrs(tvLabel);
        }
    }

    /**
     * attachToRoot is true, so the row's children become direct children of this layout.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.m18base_view_check_field_horizontal, this, true);
        ButterKnife.bind(this, view);
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        checkBox.setOnCheckedChangeListener(this::onCheckChanged);
        this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * Stores the new state in the selected field and forwards the change to the listener.
     */
    private void onCheckChanged(CompoundButton compoundButton, boolean b) {
        selected = b;
        if (checkListener != null) {
            checkListener.onCheck(b);
        }
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap is the width from the spec times the share; with 1000 px and the 0.4 default the
        // label gets at most 400 px, and with a share of 0.25 it gets 250. The cast drops the
        // fraction, so 1001 px × 0.4 gives 400.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Label may take at most this share of the width; defaults to 40%
        float percent = labelAttrHelper != null && labelAttrHelper.getMaxWidthPercent() > 0
                ? labelAttrHelper.getMaxWidthPercent() : 0.4F;
        tvLabel.setMaxWidth((int) (size * percent));
        // The cap must be set before super.onMeasure so that the label is measured with it on this
        // same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * In READ_ONLY this variant gives the background the gray_300 colour resource and leaves the
     * label text colour as it is; NORMAL, CENSORED and HIDDEN set the background back to white.
     */
    public void setFieldRight(@NonNull FieldRight fieldRight) {
        switch (fieldRight) {
            case NORMAL:
                checkBox.setEnabled(true);
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(View.VISIBLE);
                break;
            case READ_ONLY:
                checkBox.setEnabled(false);
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_300));
                setVisibility(View.VISIBLE);
                break;
            case CENSORED:
            case HIDDEN:
                checkBox.setEnabled(true);
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(View.GONE);
                break;
        }
    }

    public void setLabel(@StringRes int id) {
        setLabel(getContext().getString(id));
    }

    /**
     * Null becomes an empty string, so getLabel returns null only before the first call.
     */
    public void setLabel(final String label) {
        this.label = label == null ? "" : label;
        tvLabel.setText(this.label);
    }

    public void setLabelSize(float size) {
        tvLabel.setTextSize(size);
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.checkListener = onCheckListener;
    }

    /**
     * INVISIBLE keeps the mark's space, so the label does not move when the field becomes
     * required.
     */
    public void setRequire(boolean required) {
        ivRequire.setVisibility(required ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The checkbox is checked with its change listener detached, so the check listener is not
     * called from here.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selected);
        // The same method reference is attached again, so taps reach onCheckChanged once more.
        checkBox.setOnCheckedChangeListener(this::onCheckChanged);
    }
}
