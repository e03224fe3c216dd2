/*
 * Provides a horizontal form row with a label and a multi-select combo. setData loads the choices,
 * setValue parses a stored value string into selectedOptions and the shown text, and the spinner
 * opens a bottom-sheet dialog where the user searches and checks options. On confirm the dialog
 * rebuilds the shown labels and the value string, then calls the text change listener. options,
 * selectedOptions, value and the all-entry fields are the state these steps share; setData should
 * run before setValue, because setValue only matches against options already loaded. setFieldRight
 * switches the row between editable, read-only and hidden.
 */
package com.zaldator.m18base.custom.field.comboField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldator.m18base.R;
import com.zaldator.m18base.adpater.ZaldatorComboAdapter;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.appsetting.AppSettingFooter.Option;
import co.mobiwise.materialintro.shape.Focus;
import com.zaldator.m18mobile.StringCallback2;
import co.mobiwise.materialintro.shape.FocusGravity;
import com.zaldator.m18mobile.LabelMovementMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ComboZaldatorFieldHorizontal extends LinearLayout {

    @BindView(R.id.tv_label) public AppCompatTextView tvLabel;
    @BindView(R.id.spinner) public ImageView spinner;
    @BindView(R.id.iv_require) public ImageView ivRequire;
    @BindView(R.id.iv_tips) public ImageView ivTips;
    @BindView(R.id.data_show) public TextView dataShow;
    @BindView(R.id.data_show_layout) public RelativeLayout dataShowLayout;

    public LabelAttrHelper attrHelper;
    public Context context;
    public ZaldatorComboAdapter adapter;
    /**
     * Choices without the all entry, renumbered by setData; the dialog adapter is given this same
     * list, so the check flags on these objects are shared with it.
     */
    public List<Option> options = new ArrayList<>();
    /**
     * Copies of the options currently chosen; setValue rebuilds it from a value string and the
     * dialog's confirm button replaces it with the adapter's checked list.
     */
    public List<Option> selectedOptions = new ArrayList<>();
    public String note;
    public String label;
    /**
     * After setValue(String) this holds unquoted values joined by commas, such as a,b; after the
     * dialog confirms it holds quoted ones, such as 'a','b'.
     */
    public String value;
    public FieldRight fieldRight = FieldRight.NORMAL;
    public StringCallback2 textChangeListener;
    /**
     * Set by setData when an entry with value all is present; allLabel and allValue then hold that
     * entry's text so a full selection can be shown as one item.
     */
    public boolean hasAll = false;
    public String allLabel, allValue;

    public ComboZaldatorFieldHorizontal(Context context) {
        this(context, null);
    }

    public ComboZaldatorFieldHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run first: it inflates the layout and binds tvLabel, which initAttrs then
     * styles.
     */
    public ComboZaldatorFieldHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Falls back to 40 percent when no attributes were given or the percent is not positive;
        // for a width of 1000 px the label is capped at 400 px.
        final float maxWidthPercent = attrHelper != null && attrHelper.getMaxWidthPercent() > 0 ? attrHelper.getMaxWidthPercent() : 0.4f;
        // The cap is set before super.onMeasure so the label is measured with it in this same
        // pass.
        tvLabel.setMaxWidth((int) (width * maxWidthPercent));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        // Without attributes attrHelper stays null, which onMeasure checks for.
        if (attrs != null) {
            attrHelper = new LabelAttrHelper(context, attrs);
            attrHelper.applyAttrs(tvLabel);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with attach set to true, so the layout's children are added directly under this
        // view.
        View parent = inflater.inflate(R.layout.m18base_view_zaldator_combo_field, this, true);
        ButterKnife.bind(this, parent);
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        ivTips.setOnClickListener(view -> showTipsIntro(context, view));
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
        dataShow.setTextColor(getResources().getColor(R.color.colorPrimary));

        spinner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });
        // onDataShowTouch returns false, so touches on the value area are not consumed and go on
        // to the view's normal handling.
        dataShowLayout.setOnTouchListener((view, event) -> onDataShowTouch(view, event));
    }

    public static boolean onDataShowTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * Rebuilds options from the given list: null acts as empty, the all entry is taken out, and
     * every other entry is copied with ids renumbered from zero in list order. For entries A, all,
     * B this gives A with id 0 and B with id 1, and hasAll is true. The previous all state is
     * reset first, so a list without the all entry clears it.
     */
    public void setData(List<Option> o) {
        if (o == null) o = new ArrayList<>();
        hasAll = false;
        allLabel = allValue = null;
        int id = 0;
        List<Option> options = new ArrayList<>();
        for (Option opt : o) {
            // The "all" entry is kept apart and stands for every option
            if (opt.getValue().equals("all")) {
                hasAll = true;
                allLabel = opt.getLabel();
                allValue = opt.getValue();
            } else {
                Option option = new Option(opt.getId(), opt.getLabel(), opt.getValue());
                option.setId(id);
                options.add(option);
                id++;
            }
        }
        this.options = options;
    }

    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        // CENSORED and HIDDEN both hide the whole row; READ_ONLY keeps it visible but removes the
        // spinner, the only view here that opens the dialog.
        switch (fieldRight) {
            case NORMAL:
                spinner.setVisibility(VISIBLE);
                tvLabel.setTextColor(Color.parseColor("#707070"));
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(VISIBLE);
                break;
            case READ_ONLY:
                spinner.setVisibility(GONE);
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(VISIBLE);
                break;
            case CENSORED:
            case HIDDEN:
                spinner.setVisibility(VISIBLE);
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(GONE);
                break;
        }
    }

    public void setLabel(@StringRes int resId) {
        setLabel(getContext().getString(resId));
    }

    public void setLabel(String label) {
        if (label == null) {
            label = "";
        }
        this.label = label;
        tvLabel.setText(label);
    }

    public void setLabelShow(boolean isShow) {
        tvLabel.setVisibility(isShow ? INVISIBLE : VISIBLE);
    }

    public void setLabelSize(float size) {
        tvLabel.setTextSize(size);
    }

    public void setNote(String s) {
        note = s;
    }

    public void setOnTextChangeListener(StringCallback2 listener) {
        textChangeListener = listener;
    }

    public void setRequire(boolean isRequire) {
        ivRequire.setVisibility(isRequire ? VISIBLE : GONE);
    }

    public void setTipsShow(boolean isTips) {
        ivTips.setVisibility(isTips ? VISIBLE : GONE);
    }

    /**
     * Parses a stored value into selectedOptions, the shown text and this.value. Brackets at the
     * ends and every single quote are removed, then the rest is split on commas and each part is
     * matched against option values; parts with no match are skipped. For ['a','b'] with options a
     * and b labelled A and B, the row shows A;B and value becomes a,b. Null or empty clears the
     * selection and sets value to empty.
     */
    public void setValue(String value) {
        selectedOptions.clear();
        if (value == null || value.isEmpty()) {
            dataShow.setText("");
            this.value = "";
        } else {
            // Strip surrounding brackets and quotes before matching values
            if (value.startsWith("[")) {
                value = value.substring(1);
            }
            if (value.endsWith("]")) {
                value = value.substring(0, value.length() - 1);
            }
            StringBuilder labels = new StringBuilder(), values = new StringBuilder();
            String temp = value.replaceAll("'", "");
            if (temp.contains(",")) {
                String[] valArr = temp.split(",");
                for (String tempVal : valArr) {
                    // The all value selects a copy of every option and ends the loop, so any later
                    // parts are ignored.
                    if (hasAll && tempVal.equals(allValue)) {
                        for (Option option : options) {
                            Option newOpt = new Option(option.getId(), option.getLabel(), option.getValue());
                            selectedOptions.add(newOpt);
                        }
                        labels.append(allLabel);
                        values.append(allValue);
                        break;
                    }
                    for (Option option : options) {
                        if (option.getValue().equals(tempVal)) {
                            Option newOpt = new Option(option.getId(), option.getLabel(), option.getValue());
                            selectedOptions.add(newOpt);
                            // Separators are added only after the first match, so labels read A;B
                            // and values read a,b.
                            if (String.valueOf(labels).isEmpty()) {
                                labels.append(option.getLabel());
                                values.append(option.getValue());
                            } else {
                                labels.append(";");
                                labels.append(option.getLabel());
                                values.append(",");
                                values.append(option.getValue());
                            }
                            break;
                        }
                    }
                }
            } else {
                // A single part is either the all value, which selects every option, or one option
                // value; no match leaves the text and value empty.
                if (hasAll && temp.equals(allValue)) {
                    for (Option option : options) {
                        Option newOpt = new Option(option.getId(), option.getLabel(), option.getValue());
                        selectedOptions.add(newOpt);
                    }
                    labels.append(allLabel);
                    values.append(allValue);
                } else {
                    for (Option option : options) {
                        if (option.getValue().equals(temp)) {
                            Option newOpt = new Option(option.getId(), option.getLabel(), option.getValue());
                            selectedOptions.add(newOpt);
                            labels.append(option.getLabel());
                            values.append(option.getValue());
                            break;
                        }
                    }
                }
            }
            dataShow.setText(labels);
            this.value = String.valueOf(values);
        }
    }

    /**
     * Clears check flags on the shared option objects so no flags from an earlier dialog carry
     * over; the dialog's checked state then comes from the copied selection.
     */
    public void uncheckAll() {
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setCheck(false);
        }
    }

    public static void openSelectDialog(ComboZaldatorFieldHorizontal f) {
        f.showSelectDialog();
    }

    /**
     * Shows exactly one of the two buttons depending on isCheckedAll: the first when true, the
     * second when false.
     */
    public static void updateSelectAllButtons(TextView tvSelectAll, TextView tvSelectAllNot, boolean isCheckedAll) {
        if (isCheckedAll) {
            tvSelectAll.setVisibility(View.VISIBLE);
            tvSelectAllNot.setVisibility(View.GONE);
        } else {
            tvSelectAll.setVisibility(View.GONE);
            tvSelectAllNot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new bottom sheet and adapter on each call. The adapter gets copies of
     * selectedOptions as its checked list, so checks changed in the dialog reach selectedOptions
     * only when confirm is pressed.
     */
    public final void showSelectDialog() {
        uncheckAll();
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        // The sheet cannot be dragged down or hidden by swiping.
        behavior.setDraggable(false);
        behavior.setHideable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.m18base_dialog_zaldator_combo, null);
        dialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(context.getString(R.string.m18base_search_label) + tvLabel.getText());
        TextView tvNext = view.findViewById(R.id.tv_next);
        tvNext.setText(context.getString(R.string.m18base_btn_confirm));
        TextView selectAll = view.findViewById(R.id.tv_select_all);
        TextView deselectAll = view.findViewById(R.id.tv_deselect_all);
        SearchView searchView = view.findViewById(R.id.sv_search);
        RecyclerView recyclerView = view.findViewById(R.id.rv_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ZaldatorComboAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.initEmptyView();
        searchView.setOnSearchListener(new StringCallback2() {
            @Override
            public void onResult(String s) {
                // A non-empty query hides both bulk buttons and lists options whose label contains
                // the query, compared in lower case with the root locale; the filtered entries are
                // the same objects as in options.
                if (!s.isEmpty()) {
                    selectAll.setVisibility(View.GONE);
                    deselectAll.setVisibility(View.GONE);
                    List<Option> searchOptions = new ArrayList<>();
                    for (Option option : options) {
                        if (option.getLabel().toLowerCase(Locale.ROOT).contains(s.toLowerCase(Locale.ROOT))) {
                            searchOptions.add(option);
                        }
                    }
                    if (searchOptions.isEmpty()) {
                        adapter.setNewData(null);
                        adapter.showEmpty();
                    } else {
                        adapter.setNewData(searchOptions);
                    }
                } else {
                    // Clearing the query restores the full list and picks the bulk button from the
                    // size of the saved selection.
                    if (selectedOptions.size() == options.size()) {
                        selectAll.setVisibility(View.GONE);
                        deselectAll.setVisibility(View.VISIBLE);
                    } else {
                        selectAll.setVisibility(View.VISIBLE);
                        deselectAll.setVisibility(View.GONE);
                    }
                    adapter.setNewData(options);
                }
            }
        });
        List<Option> checkBeans = new ArrayList<>();
        for (Option option : selectedOptions) {
            Option newOpt = new Option(option.getId(), option.getLabel(), option.getValue());
            checkBeans.add(newOpt);
        }
        adapter.setCheckedBeans(checkBeans);
        adapter.setNewData(options);
        selectAll.setText(context.getString(R.string.m18base_select_all));
        selectAll.setOnClickListener(view1 -> onSelectAll(selectAll, deselectAll, view1));
        deselectAll.setText(context.getString(R.string.m18base_select_all_not));
        deselectAll.setOnClickListener(view1 -> onDeselectAll(selectAll, deselectAll, view1));
        // When the saved selection covers every option, the dialog opens with deselect-all
        // showing; with zero options both sizes are 0, so this also applies.
        if (selectedOptions.size() == options.size()) {
            selectAll.setVisibility(View.GONE);
            deselectAll.setVisibility(View.VISIBLE);
        }
        adapter.setOnItemCheckAllListener(isSelectedAll -> updateSelectAllButtons(selectAll, deselectAll, isSelectedAll));
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm takes the adapter's checked list as the new selection.
                selectedOptions = adapter.getCheckedBeans();
                StringBuilder labels = new StringBuilder(), values = new StringBuilder();
                // A full selection collapses to the all entry when one exists: with three options
                // all checked, the value becomes 'all' in quotes and the row shows allLabel.
                if (selectedOptions.size() == options.size() && hasAllOption(ComboZaldatorFieldHorizontal.this)) {
                    dataShow.setText(getAllLabel(ComboZaldatorFieldHorizontal.this));
                    setValue(ComboZaldatorFieldHorizontal.this, "'" + getAllValue(ComboZaldatorFieldHorizontal.this) + "'");
                } else {
                    // Values are quoted and comma separated, labels separated by ';'
                    for (Option checkedOpt : adapter.getCheckedBeans()) {
                        // An empty checked list leaves both builders empty, so the shown text and
                        // the value are cleared.
                        if (String.valueOf(labels).isEmpty()) {
                            labels.append(checkedOpt.getLabel());
                            values.append("'").append(checkedOpt.getValue()).append("'");
                        } else {
                            labels.append(";").append(checkedOpt.getLabel());
                            values.append(",").append("'").append(checkedOpt.getValue()).append("'");
                        }
                    }
                    dataShow.setText(labels);
                    // The static setValue only assigns the field and does not reparse, so the
                    // quotes are kept.
                    setValue(ComboZaldatorFieldHorizontal.this, String.valueOf(values));
                }
                // The listener receives the value string in the same quoted form.
                if (getTextChangeListener(ComboZaldatorFieldHorizontal.this) != null) {
                    getTextChangeListener(ComboZaldatorFieldHorizontal.this).onResult(getValue(ComboZaldatorFieldHorizontal.this));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showTipsIntro(Context context, View v) {
        // The context is cast to AppCompatActivity, so the row must live in one for the tip to
        // show; a new usage id on each click keeps the intro from being treated as already shown.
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

    /**
     * Checks every option through the adapter and swaps the bulk buttons; the result is saved only
     * when confirm is pressed.
     */
    private void onSelectAll(TextView tvSA, TextView tvSAN, View v) {
        adapter.checkAll();
        tvSA.setVisibility(View.GONE);
        tvSAN.setVisibility(View.VISIBLE);
    }

    private void onDeselectAll(TextView tvSA, TextView tvSAN, View v) {
        adapter.uncheckAll();
        tvSA.setVisibility(View.VISIBLE);
        tvSAN.setVisibility(View.GONE);
    }

    /**
     * These static accessors give the dialog listeners direct field access; none of them copies a
     * list or updates the display.
     */
    public static List<Option> getOptions(ComboZaldatorFieldHorizontal f) {
        return f.options;
    }

    public static ZaldatorComboAdapter getAdapter(ComboZaldatorFieldHorizontal f) {
        return f.adapter;
    }

    public static List<Option> getSelectedOptions(ComboZaldatorFieldHorizontal f) {
        return f.selectedOptions;
    }

    public static List<Option> setSelectedOptions(ComboZaldatorFieldHorizontal f, List<Option> newSelectedOptions) {
        f.selectedOptions = newSelectedOptions;
        return newSelectedOptions;
    }

    public static StringCallback2 getTextChangeListener(ComboZaldatorFieldHorizontal f) {
        return f.textChangeListener;
    }

    public static boolean hasAllOption(ComboZaldatorFieldHorizontal f) {
        return f.hasAll;
    }

    public static String getAllLabel(ComboZaldatorFieldHorizontal f) {
        return f.allLabel;
    }

    public static String getAllValue(ComboZaldatorFieldHorizontal f) {
        return f.allValue;
    }

    public static String getValue(ComboZaldatorFieldHorizontal f) {
        return f.value;
    }

    /**
     * Assigns the field and returns the same string, with no parsing and no change to
     * selectedOptions or the shown text.
     */
    public static String setValue(ComboZaldatorFieldHorizontal f, String newValue) {
        f.value = newValue;
        return newValue;
    }

}
