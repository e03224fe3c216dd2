/*
 * Shows a labelled drop-down choice as a form row, backed by two parallel lists: keys, which
 * callers select and receive, and displayValues, which the spinner shows. setOptions fills the
 * lists and the spinner adapter, selectOption and the setSelection overloads move the spinner and
 * update the stored key and text, and the spinner's item listener reports user picks to the
 * text-change callback. The field right from setFieldRight swaps the spinner for a plain value
 * text when READ_ONLY, hides the row when HIDDEN or CENSORED, then reapplies the current selection
 * so masking and the fallback text match the new right. A key with no matching option is shown raw
 * in a separate data-show area.
 */
package com.zaldator.m18base.custom.field.comboField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

public class ComboField extends LinearLayout {
    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.spinner)
    public M18AppCompatSpinner spinner;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;
    @BindView(R.id.data_show_layout)
    public RelativeLayout dataShowLayout;
    @BindView(R.id.data_show)
    public TextView dataShow;

    /**
     * Index i of displayValues is the shown text for keys.get(i); setOptions keeps both lists the
     * same size.
     */
    public final List<String> displayValues = new ArrayList<>();
    public final List<String> keys = new ArrayList<>();
    /**
     * Key of the current option; null until a key is selected.
     */
    public String selection;
    /**
     * Unmasked display text of the current option, returned by getText.
     */
    public String displayedValue;
    public FieldRight fieldRight = FieldRight.NORMAL;

    public StringCallback2 textChangeListener;

    public ComboField(Context context) {
        this(context, null);
    }

    public ComboField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs first because it binds tvLabel, which initAttrHelper then styles.
     */
    public ComboField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrHelper(context, attrs);
    }

    public String getSelection() {
        return selection;
    }

    public CharSequence getText() {
        return displayedValue;
    }

    public final void initAttrHelper(Context context, AttributeSet attrs) {
        if (attrs != null) {
            LabelAttrHelper labelHelper = new LabelAttrHelper(context, attrs);
            labelHelper.applyAttrs(tvLabel);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView(final Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_combo_field, this, true));
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        // Installs an empty adapter and the item listener so the spinner is set up before any
        // options arrive.
        setOptions(null, null);
        ivTips.setOnClickListener(v -> showTip(context, v));
        // Returns false so touches on the data-show area are not consumed.
        dataShowLayout.setOnTouchListener((v, event) -> false);
        tvLabel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Tapping the label performs a click on the spinner, so both open the same choice.
                spinner.performClick();
            }
        });

        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    public void setLabel(@StringRes int resId) {
        this.setLabel(getContext().getString(resId));
    }

    public void setLabel(String label) {
        // Null becomes an empty string, so neither the label field nor the shown text holds null.
        if (label == null) label = "";
        this.label = label;
        this.tvLabel.setText(label);
    }

    @SuppressLint("ResourceType")
    public void setLabelShow(boolean visible) {
        tvLabel.setVisibility(visible ? INVISIBLE : VISIBLE);
    }

    public void setLabelSize(float size){
        tvLabel.setTextSize(size);
    }

    public String note;

    public void setNote(String note) {
        this.note = note;
    }

    public void setOnTextChangeListener(StringCallback2 listener) {
        this.textChangeListener = listener;
    }

    public String label;

    @SuppressLint("ResourceType")
    public void setRequire(boolean showRequire) {
        ivRequire.setVisibility(showRequire ? VISIBLE : INVISIBLE);
    }

    public void setOptions(List<String> keys, List<String> values) {
        // Null lists count as empty, so setOptions(null, null) clears all options.
        if (keys == null) {
            keys = new ArrayList<>();
        }
        if (values == null) {
            values = new ArrayList<>();
        }
        // Lists of different sizes throw before any state changes, leaving the old options in
        // place.
        if (values.size() != keys.size()) throw new RuntimeException("Options Error");
        // The lists are copied into the final fields, so later changes to the caller's lists do
        // not reach the adapter.
        this.keys.clear();
        this.keys.addAll(keys);
        displayValues.clear();
        displayValues.addAll(values);
        // The adapter holds displayValues itself, so that list is refilled in place rather than
        // replaced.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), R.layout.m18base_item_combo_box, displayValues);
        dataAdapter.setDropDownViewResource(R.layout.m18base_item_combo_box_dropdown);
        spinner.setAdapter(dataAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.colorPrimary));
                dataShowLayout.setVisibility(GONE);
                // The same position indexes both lists.
                String disPlayedValue = displayValues.get(position);
                String selection = ComboField.this.keys.get(position);
                // Only a key that differs from the stored selection updates state and fires the
                // callback, so if a programmatic selection already stored the key, the resulting
                // item event for it stays silent.
                if (!selection.equals(getSelection())) {
                    ComboField.this.displayedValue = disPlayedValue;
                    ComboField.this.selection = selection;
                    tvValue.setText(fieldRight == FieldRight.CENSORED ?
                            FormatUtils.maskPassword(displayValues.get(position)) : displayValues.get(position));
                    if (textChangeListener != null)
                        textChangeListener.onResult(getSelection());
                    spinner.setContentDescription(displayValues.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setSelection(String selection) {
        this.selectOption(selection, false);
    }

    public void selectOption(String selection, boolean showData) {
        // With no options the call does nothing, leaving the selection and the data-show area as
        // they were.
        if (displayValues.isEmpty()) return;
        boolean selectedOption = false;
        for (int i = 0; i < keys.size(); i++) {
            // Keys are compared with equals, so a null selection never matches.
            if (keys.get(i).equals(selection)) {
                this.selection = selection;
                this.displayedValue = displayValues.get(i);
                // showData is passed to the spinner as the second argument of setSelection.
                spinner.setSelection(i, showData);
                tvValue.setText(fieldRight == FieldRight.CENSORED ?
                        FormatUtils.maskPassword(displayedValue) : displayedValue);
                selectedOption = true;
                break;
            }
        }
        // Example: with keys [A, B], selectOption("C", false) leaves the stored selection
        // unchanged and shows "C" in dataShow, unless the field is READ_ONLY.
        if (!selectedOption && fieldRight != FieldRight.READ_ONLY) {
            dataShowLayout.setVisibility(VISIBLE);
            dataShow.setTextColor(getResources().getColor(R.color.colorPrimary));
            dataShow.setText(selection);
        } else {
            dataShowLayout.setVisibility(GONE);
        }
    }

    public void setSelection(int position) {
        // ignore set if list empty
        if (displayValues.isEmpty()) return;
        // Positions at or beyond the list size are ignored; unlike selectOption, this never
        // touches the data-show area.
        if (displayValues.size() > position) {
            this.displayedValue = displayValues.get(position);
            this.selection = keys.get(position);
            // The callback is not called here; it fires only from the spinner's item listener when
            // the key changes.
            spinner.setSelection(position, false);
            tvValue.setText(fieldRight == FieldRight.CENSORED ?
                    FormatUtils.maskPassword(displayedValue) : displayedValue);
            spinner.setContentDescription(displayedValue);
        }
    }

    @SuppressLint("ResourceType")
    public void setTipsShow(boolean visible) {
        ivTips.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        switch (fieldRight) {
            case NORMAL: {
                spinner.setVisibility(VISIBLE);
                tvValue.setVisibility(GONE);
                tvLabel.setTextColor(Color.parseColor("#707070"));
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(VISIBLE);
                break;
            }
            case READ_ONLY: {
                spinner.setVisibility(GONE);
                tvValue.setVisibility(VISIBLE);
                dataShowLayout.setVisibility(GONE);
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                tvValue.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(VISIBLE);
                break;
            }
            // CENSORED hides the row like HIDDEN; its masking affects only the value text written
            // by the selection methods.
            case CENSORED: {
                spinner.setVisibility(VISIBLE);
                tvValue.setVisibility(GONE);
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(GONE);
                break;
            }
            case HIDDEN: {
                spinner.setVisibility(VISIBLE);
                tvValue.setVisibility(GONE);
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(GONE);
                break;
            }
        }

        // Reapplies the stored key so the value text is masked or unmasked for the new right and
        // READ_ONLY hides the data-show area.
        setSelection(selection);
    }

    private void showTip(@NonNull Context context, View view) {
        // Requires the context to be an AppCompatActivity; the tip targets ivTips and shows note,
        // with a time-based usage id that differs on each call.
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
}
