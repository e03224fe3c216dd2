/*
 * Shows a label, a checkbox, a required mark and a tips icon, all inflated from one layout, and
 * mirrors the checkbox state in the selected field. The constructor inflates and binds the child
 * views first, then applies the XML label attributes, so the styling lands on a label that is
 * already bound. User taps go through onCheckChanged to the optional OnCheckListener, while
 * setSelected changes the box without notifying it. setFieldRight sets enabled state, colours and
 * visibility for each access level, and the tips icon shows the text from setNote in an intro
 * overlay.
 */
package com.zaldator.m18base.custom.field.checkField;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.OnCheckListener;
import com.zaldator.m18mobile.LabelMovementMethod;

/**
 * Labeled Checkbox
 */
public class CheckField extends LinearLayout {

    /**
     * The four view fields are filled by ButterKnife.bind in initView and stay null until then.
     */
    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;
    @BindView(R.id.checkbox)
    public AppCompatCheckBox checkBox;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;
    /**
     * Optional, and may be null; it is told about check changes made through the checkbox but not
     * about those made through setSelected.
     */
    public OnCheckListener checkListener;
    /**
     * Holds this view's own copy of the checked state, which isSelected returns in place of the
     * View selected flag; it starts false.
     */
    public boolean selected;
    public String note;
    /**
     * Null until setLabel is called; setLabel stores an empty string when given null.
     */
    public String label;

    public CheckField(Context context) {
        this(context, null);
    }

    public CheckField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before applyAttributes, because the attributes are applied to tvLabel,
     * which initView binds.
     */
    public CheckField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyAttributes(context, attrs);
    }

    /**
     * A view built in code has no attributes, so its label keeps the defaults from the layout.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            LabelAttrHelper labelAttrHelper = new LabelAttrHelper(context, attrs);
            labelAttrHelper.applyAttrs(tvLabel);
        }
    }

    public final void initView(Context context) {
        // With attachToRoot set to true, the children are added straight into this LinearLayout,
        // and the returned view is this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.m18base_view_check_field, this, true);
        ButterKnife.bind(this, view);
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        // setSelected detaches this same method reference and then attaches it again, so both
        // places must register the same handler.
        checkBox.setOnCheckedChangeListener(this::onCheckChanged);
        // showTips casts the context to AppCompatActivity, so the tips icon needs a view built
        // with such an activity context.
        ivTips.setOnClickListener(view1 -> showTips(context, view1));
        this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * Updates selected before notifying, so a listener that calls isSelected already sees the new
     * state.
     */
    private void onCheckChanged(CompoundButton compoundButton, boolean b) {
        this.selected = b;
        if (checkListener != null) {
            checkListener.onCheck(b);
        }
    }

    public String getLabel() {
        return label;
    }

    /**
     * Overrides View.isSelected so that it reports the checkbox state, not the view's own selected
     * state.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * The label text colour changes only in READ_ONLY. CENSORED and HIDDEN both remove the field
     * from layout with GONE and leave the checkbox enabled.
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
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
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

    public void setLabel(final String label) {
        this.label = label == null ? "" : label;
        tvLabel.setText(this.label);
    }

    public void setLabelShow(boolean need) {
        tvLabel.setVisibility(need ? View.INVISIBLE : View.VISIBLE);
    }

    public void setLabelSize(float size) {
        tvLabel.setTextSize(size);
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.checkListener = onCheckListener;
    }

    /**
     * INVISIBLE, unlike GONE, keeps the mark's space, so the label position stays the same whether
     * or not the field is required.
     */
    public void setRequire(boolean required) {
        ivRequire.setVisibility(required ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Updates the flag that isSelected returns. The checkbox is checked with its change listener
     * detached, so onCheckChanged does not fire from here.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selected);
        // Attaching the listener again brings back notifications for taps; without it, selected
        // would stop following what the user does.
        checkBox.setOnCheckedChangeListener(this::onCheckChanged);
    }

    /**
     * GONE, unlike setRequire's INVISIBLE, frees the icon's space in the layout.
     */
    public void setTipsShow(boolean show) {
        ivTips.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call gets a new usage id from the clock, so MaterialIntroView does not treat the tip as
     * already shown and shows it on every tap; the info text is note, which may be null.
     */
    private void showTips(Context context, View view) {
        new MaterialIntroView.Builder((AppCompatActivity) context)
                .setUsageId(String.valueOf(System.currentTimeMillis()))
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .enableDotAnimation(false)
                .enableIcon(false)
                .dismissOnTouch(true)
                .setInfoText(this.note)
                .setTarget(ivTips)
                .show();
    }
}
