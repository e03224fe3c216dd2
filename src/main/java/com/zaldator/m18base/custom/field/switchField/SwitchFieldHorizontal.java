/*
 * Shows a horizontal labelled on/off row around a SwitchButton, with a content text and required
 * and tips markers. User toggles pass through onCheckedChanged into checked and the check
 * listener. setSelected changes the switch silently. In onMeasure the label is capped at a share
 * of the width: the share comes from the attribute helper when there is one, and is 70% otherwise.
 * setFieldRight switches between editable, read-only and hidden, saving the label colors when
 * entering READ_ONLY and restoring them on NORMAL.
 */
package com.zaldator.m18base.custom.field.switchField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.kyleduo.switchbutton.SwitchButton;
import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.OnCheckListener;
import com.zaldator.m18mobile.LabelMovementMethod;

@SuppressLint("ViewConstructor")
public class SwitchFieldHorizontal extends LinearLayout {
    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;
    @BindView(R.id.switch_button)
    public SwitchButton switchButton;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    public OnCheckListener checkListener;
    /**
     * Copy of the switch state, set by user toggles and by setSelected; isSelected returns it.
     */
    public boolean checked;
    public FieldRight fieldRight = FieldRight.NORMAL;
    public String label;
    public String note;
    /**
     * Non-null only while read-only; it holds the label colors to put back on NORMAL.
     */
    private ColorStateList labelTextColors;
    /**
     * Kept as a field so onMeasure can read the max width percent. It is null when the view is
     * built without attributes.
     */
    public LabelAttrHelper labelAttrHelper;

    public SwitchFieldHorizontal(Context context) {
        this(context, null);
    }

    public SwitchFieldHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchFieldHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Runs after initView because tvLabel is null until it is bound.
        applyLabelAttributes(context, attrs);
    }

    public final void applyLabelAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            labelAttrHelper = new LabelAttrHelper(context, attrs);
            labelAttrHelper.applyAttrs(tvLabel);
        }
    }

    public final void initView(final Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.m18base_view_switch_field_horizontal, this, true);
        ButterKnife.bind(this, v);
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        // The content text gets the same movement method as the label, so both handle touches
        // alike.
        tvContent.setMovementMethod(new LabelMovementMethod(this, tvContent));
        switchButton.setOnCheckedChangeListener((compoundButton, checked) -> onCheckedChanged(compoundButton,checked));
        ivTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the inflating context to AppCompatActivity, so the tip needs such an
                // activity. Each tap uses a fresh time-based usage id.
                new MaterialIntroView.Builder((AppCompatActivity) context)
                        .setUsageId(String.valueOf(System.currentTimeMillis()))
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.MINIMUM)
                        .setDelayMillis(200)
                        .enableDotAnimation(false)
                        .enableIcon(false)
                        .dismissOnTouch(true)
                        .setInfoText(note)
                        .setTarget(ivTips)
                        .show();
            }
        });

        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        this.checked = checked;
        if (checkListener != null) {
            checkListener.onCheck(checked);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Without attributes there is no helper; fall back to 70% of the width
        float percent = labelAttrHelper != null && labelAttrHelper.getMaxWidthPercent() > 0 ? labelAttrHelper.getMaxWidthPercent() : 0.7f;
        // Example: a width of 1000 px with a helper percent of 0.5 gives a 500 px cap. A percent
        // of 0 or less gives 700 px. The cap is set before super.onMeasure so it applies to this
        // pass.
        tvLabel.setMaxWidth((int) (screenWidth * percent));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public String getLabel() {
        return label;
    }

    /**
     * Reflects the switch itself as a check or cross mark.
     */
    public CharSequence getText() {
        return switchButton.isChecked() ? "✓" : "✗";
    }

    /**
     * Returns the switch state in place of View's own selected flag.
     */
    @Override
    public boolean isSelected() {
        return checked;
    }

    /**
     * setCheckedNoEvent skips the change listener, so changes made in code neither reach
     * checkListener nor go through onCheckedChanged.
     */
    @Override
    public void setSelected(boolean checked) {
        this.checked = checked;
        this.switchButton.setCheckedNoEvent(checked);
    }

    /**
     * Example: entering READ_ONLY saves the colors once, disables the switch and applies a fixed
     * label color. NORMAL restores the colors and clears the saved value. HIDDEN and CENSORED only
     * remove the view from layout.
     */
    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        switch (fieldRight) {
            case NORMAL:
                switchButton.setEnabled(true);
                if (labelTextColors != null) {
                    tvLabel.setTextColor(labelTextColors);
                    labelTextColors = null;
                }
                setBackgroundResource(R.color.white);
                setVisibility(VISIBLE);
                break;
            case READ_ONLY:
                switchButton.setEnabled(false);
                if (labelTextColors == null) {
                    labelTextColors = tvLabel.getTextColors();
                }
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                // READ_ONLY also sets the white background itself, so the row is white in both
                // visible states.
                setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                setVisibility(VISIBLE);
                break;
            case HIDDEN:
            case CENSORED:
                setVisibility(GONE);
                break;
        }
    }

    public void setLabel(@StringRes int resId) {
        setLabel(getContext().getString(resId));
    }

    public void setLabel(String label) {
        // Null becomes an empty string, so after any call getLabel returns a non-null value.
        if (label == null) {
            label = "";
        }
        this.label = label;
        tvLabel.setText(label);
    }

    public void setLabelShow(boolean labelShow) {
        tvLabel.setVisibility(labelShow ? INVISIBLE : VISIBLE);
    }

    public void setLabelSize(float textSize) {
        tvLabel.setTextSize(textSize);
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.checkListener = onCheckListener;
    }

    public void setRequire(boolean require) {
        // INVISIBLE keeps the marker's space, so the label does not move.
        ivRequire.setVisibility(require ? VISIBLE : INVISIBLE);
    }

    public void setTipsShow(boolean tipsShow) {
        ivTips.setVisibility(tipsShow ? VISIBLE : GONE);
    }

    public void setWitchEnable(boolean witchEnable) {
        // Hides the switch and its space instead of disabling it.
        switchButton.setVisibility(witchEnable ? VISIBLE : GONE);
    }
}
