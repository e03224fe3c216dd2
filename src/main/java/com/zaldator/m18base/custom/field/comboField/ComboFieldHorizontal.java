/*
 * A horizontal form row that pairs a label with a dropdown. Callers load two parallel lists,
 * platform values and display strings, through setOptions, then pick a row by index or by value. A
 * user pick arrives through the spinner listener, which records the value and display text, copies
 * the text into the read-only tvValue (masked when the field is CENSORED) and notifies
 * textChangeListener. A value that matches no option is still stored and is shown raw in the
 * dataShow row instead. setFieldRight switches between spinner and read-only text and replays the
 * current value so the new masking applies.
 */
package com.zaldator.m18base.custom.field.comboField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.custom.view.M18AppCompatSpinner;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.StringCallback2;
import com.zaldator.m18mobile.ThrottledClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dropdown selection view
 */
public class ComboFieldHorizontal extends LinearLayout {

    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;
    @BindView(R.id.tv_value)
    public AppCompatTextView tvValue;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;
    @BindView(R.id.spinner)
    public M18AppCompatSpinner spinner;
    @BindView(R.id.data_show_layout)
    public RelativeLayout dataShowLayout;
    @BindView(R.id.data_show)
    public TextView dataShow;

    /**
     * Set by setLabel, which turns null into an empty string.
     */
    public String label;

    /**
     * Storing displayed option strings
     */
    public final List<String> displayOptions = new ArrayList<>();
    /**
     * Storing Platform option value
     */
    public final List<String> valueOptions = new ArrayList<>();

    /**
     * Platform value of the current choice; it can hold a value absent from valueOptions when set
     * through selectValue, and stays null until something is selected.
     */
    public String selectedValue;

    /**
     * Display string of the last matched option; selectValue leaves it unchanged when no option
     * matches, so getText can differ from getSelection.
     */
    public String displayText;

    /**
     * Called with the new platform value only when a spinner pick changes selectedValue.
     */
    public StringCallback2 textChangeListener;

    public Context context;

    /**
     * Controls visibility and masking; under CENSORED the shown text goes through
     * FormatUtils.maskPassword.
     */
    public FieldRight fieldRight = FieldRight.NORMAL;

    /**
     * Stays null when the view is built without XML attributes, and onMeasure then falls back to
     * half the width.
     */
    public LabelAttrHelper labelAttrHelper;

    /**
     * Read when the tips icon is tapped, so setNote may be called at any time before the tap.
     */
    public String note;

    public ComboFieldHorizontal(Context context) {
        this(context, null);
    }

    public ComboFieldHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboFieldHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because initLabelAttr styles tvLabel, which exists only after
        // binding.
        initView(context);
        initLabelAttr(context, attrs);
    }

    public final void initLabelAttr(Context context, AttributeSet attrs) {
        if (attrs != null) {
            labelAttrHelper = new LabelAttrHelper(context, attrs);
            labelAttrHelper.applyAttrs(tvLabel);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.m18base_view_combo_field_horizontal, this, true);
        // Fills the @BindView fields; every later line and method depends on them being set.
        ButterKnife.bind(this, contentView);
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        // Installs an empty adapter and the selection listener, so the spinner works before any
        // options are given.
        setOptions(null, null);
        ivTips.setOnClickListener(view -> showTipsIntro(context, view));
        setBackgroundColor(getContext().getResources().getColor(R.color.white));

        // Tapping the label opens the dropdown as if the spinner itself were tapped.
        tvLabel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                spinner.performClick();
            }
        });
        dataShowLayout.setOnTouchListener((view, motionEvent) -> onDataShowTouch(view, motionEvent));

    }

    /**
     * Returns false, so the touch is not consumed and normal touch handling continues.
     */
    public static boolean onDataShowTouch(View view, MotionEvent event) {
        return false;
    }

    private void showTipsIntro(Context context, View view) {
        // Requires the context to be an AppCompatActivity. A new usage id from the clock on every
        // tap keeps the intro from being skipped as one already shown.
        new MaterialIntroView.Builder(((AppCompatActivity) context))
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

    /**
     * Setting the displayed option string and the corresponding Platform option value
     */
    public void setOptions(List<String> options, List<String> displayOptions) {
        // Null lists count as empty. Index i of options pairs with index i of displayOptions, so
        // the sizes must match: values [A, B] with labels [Apple] throw.
        if (options == null) {
            options = new ArrayList<>();
        }
        if (displayOptions == null) {
            displayOptions = new ArrayList<>();
        }

        // Throws if the new lists differ in size.
        if (displayOptions.size() != options.size()) {
            throw new RuntimeException("Options Error");
        }

        // The adapter below wraps this.displayOptions itself, so spinner rows stay index-aligned
        // with valueOptions.
        this.valueOptions.clear();
        this.valueOptions.addAll(options);

        this.displayOptions.clear();
        this.displayOptions.addAll(displayOptions);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, R.layout.m18base_item_combo_box,
                this.displayOptions);
        adapter.setDropDownViewResource(R.layout.m18base_item_combo_box_dropdown);
        spinner.setAdapter(adapter);
        // The listener is replaced on every call. It acts only when the picked key differs from
        // selectedValue, so picking the current value again does not notify textChangeListener.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.colorPrimary));
                // A real option is now chosen, so the raw-value row left by an unmatched
                // selectValue is hidden.
                dataShowLayout.setVisibility(GONE);
                final String value = ComboFieldHorizontal.this.displayOptions.get(position);
                final String key = ComboFieldHorizontal.this.valueOptions.get(position);
                if (!key.equals(selectedValue)) {
                    displayText = value;
                    selectedValue = key;
                    tvValue.setText(fieldRight == FieldRight.CENSORED ?
                            FormatUtils.maskPassword(value) : value);
                    if (textChangeListener != null) {
                        textChangeListener.onResult(selectedValue);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Setting Selection Options
     */
    public void setSelection(int position) {
        // Out-of-range positions are ignored. selectedValue is set before the spinner moves, so
        // when the spinner reports this position its listener sees an unchanged key and does not
        // call textChangeListener.
        if (!displayOptions.isEmpty() && displayOptions.size() > position) {
            displayText = displayOptions.get(position);
            selectedValue = valueOptions.get(position);
            spinner.setSelection(position, false);
            tvValue.setText(fieldRight == FieldRight.CENSORED ?
                    FormatUtils.maskPassword(displayText) : displayText);
            dataShowLayout.setVisibility(GONE);
        }
    }

    public void setSelection(String value) {
        selectValue(value, false);
    }

    /**
     * @param value   value
     * @param animate true选中有点击动画， false选中无动画
     */
    public void selectValue(String value, boolean animate) {
        // Linear search for the first equal value. With values ["1", "2"] and value "2", index 1
        // is selected and its display string is shown.
        boolean found = false;

        if (!displayOptions.isEmpty()) {
            for (int i = 0; i < valueOptions.size(); i++) {
                final String v = valueOptions.get(i);
                if (v.equals(value)) {
                    selectedValue = value;
                    displayText = displayOptions.get(i);
                    spinner.setSelection(i, animate);
                    tvValue.setText(fieldRight == FieldRight.CENSORED ?
                            FormatUtils.maskPassword(displayText) : displayText);
                    found = true;
                    break;
                }
            }
        }

        // With no match, which includes empty options, the value is still stored and shown raw in
        // dataShow, while displayText and the spinner keep their previous state.
        if (!found) {
            dataShowLayout.setVisibility(VISIBLE);
            dataShow.setTextColor(getResources().getColor(R.color.colorPrimary));

            selectedValue = value;
            dataShow.setText(value);
        } else {
            dataShowLayout.setVisibility(GONE);
        }
    }

    /**
     * Get Selected Platform Values
     */
    public String getSelection() {
        return selectedValue;
    }

    /**
     * Display string of the last matched option, not the raw unmatched value.
     */
    public CharSequence getText() {
        return displayText;
    }

    public void setLabel(@StringRes int resId) {
        setLabel(getContext().getString(resId));
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        tvLabel.setText(this.label);
    }

    /**
     * Setting the max width of the label column
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caps the label before the children are measured. A width of 1080 px with no configured
        // percent gives a 540 px cap, and a percent of 0.3 gives 324 px.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float maxWidthPercent;

        if (labelAttrHelper != null && labelAttrHelper.getMaxWidthPercent() > 0) {
            maxWidthPercent = labelAttrHelper.getMaxWidthPercent();
        } else {
            maxWidthPercent = 0.5f;
        }
        tvLabel.setMaxWidth((int) (widthSize * maxWidthPercent));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRequire(boolean require) {
        // INVISIBLE, unlike GONE, keeps the marker's space in the layout.
        ivRequire.setVisibility(require ? VISIBLE : INVISIBLE);
    }

    public void setTipsShow(boolean tipsShow) {
        ivTips.setVisibility(tipsShow ? VISIBLE : GONE);
    }

    public void setLabelShow(boolean labelShow) {
        tvLabel.setVisibility(labelShow ? INVISIBLE : VISIBLE);
    }

    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        // CENSORED and HIDDEN hide the whole row, and READ_ONLY swaps the spinner for tvValue. The
        // grey text colors set by READ_ONLY are not reset by the other cases.
        switch (fieldRight) {
            case CENSORED:
            case HIDDEN:
                spinner.setVisibility(VISIBLE);
                tvValue.setVisibility(GONE);
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(GONE);
                break;
            case NORMAL:
                spinner.setVisibility(VISIBLE);
                tvValue.setVisibility(GONE);
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(VISIBLE);
                break;
            case READ_ONLY:
                spinner.setVisibility(GONE);
                tvValue.setVisibility(VISIBLE);
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                tvValue.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(VISIBLE);
                break;
        }
        // Replays the current value so tvValue is redrawn with or without masking for the new
        // right; a value not in valueOptions shows the raw-value row.
        setSelection(selectedValue);
    }

    public void setOnTextChangeListener(StringCallback2 listener) {
        this.textChangeListener = listener;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLabelSize(float sp) {
        tvLabel.setTextSize(sp);
    }
}
