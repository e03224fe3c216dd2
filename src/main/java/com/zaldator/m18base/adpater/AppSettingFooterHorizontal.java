/*
 * Binds a list of AppSettingFooter rows to horizontal field widgets in a multi-type list adapter,
 * and picks the widget for each row from its integer item type. convert fills the chosen widget
 * from the item's label, value, hint, tips and access right. It then attaches listeners that send
 * user edits through private on* handlers to abstract hooks (saveValue, saveLookupValue,
 * saveHtmlValue and the file, image and signature actions), which a subclass implements. The
 * adapter-wide disabled flag and header shape later binds, and htmlFields collects HTML views so
 * that releaseHtmlFields can clear them. Each row's surface also gets a touch listener that
 * decides whether its child widgets or the scrolling parent handle the gesture.
 */
package com.zaldator.m18base.adpater;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.adapter.BaseMultiItemAdapter;
import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.colorField.ColorFieldHorizontal;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.comboField.ComboZaldatorFieldHorizontal;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.imageField.ImageField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.mapField.MapField;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.signatureField.SignatureField;
import com.zaldator.m18base.custom.field.switchField.SwitchFieldHorizontal;
import com.zaldator.m18base.custom.field.textAreaField.TextAreaField;
import com.zaldator.m18base.custom.field.textViewField.TextViewField;
import com.zaldator.m18base.custom.field.timeField.LogTimeField;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18mobile.DateFormatType;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete subclasses supply storage and media actions through the abstract methods below. This
 * class only binds widgets and forwards their events, using the items held in the adapter's own
 * list.
 */
public abstract class AppSettingFooterHorizontal extends BaseMultiItemAdapter<AppSettingFooter, BaseViewHolder> {

    /**
     * Optional. Only numeric rows read it, through isShowIntOnly. While it is null, numeric
     * editors keep whatever int-only setting they already had.
     */
    public AppSettingHeader header;
    /**
     * Read at bind time by char editor rows (arrow and hint) and by lookup rows (show type).
     * Changing it triggers no refresh, so only rows bound afterwards reflect the new value.
     */
    public boolean disabled = false;
    /**
     * The reference is final, but the list gains an entry for each distinct HTML view that gets
     * bound.
     */
    public final List<HtmlField> htmlFields = new ArrayList<>();

    /**
     * registerItemTypes runs inside the constructor. If a subclass overrides it, Java runs that
     * override before the subclass's own field initialisers.
     */
    public AppSettingFooterHorizontal(List<AppSettingFooter> list) {
        super(list);
        registerItemTypes();
    }

    /**
     * Stores the header without notifying the adapter, so rows already on screen keep their old
     * int-only setting until they are rebound.
     */
    public void setHeader(AppSettingHeader header) {
        this.header = header;
    }


    /**
     * Maps item type codes to layouts. Several codes share a layout: 8 and 9 both use the numeric
     * editor, and 2, 13 and 14 all use the time layout. convert tells the time codes apart by the
     * date format type it sets.
     */
    public void registerItemTypes() {
        addItemType(1, R.layout.m18base_adapter_field_char_editor_horizontal);
        addItemType(9, R.layout.m18base_adapter_field_num_editor_horizontal);
        addItemType(8, R.layout.m18base_adapter_field_num_editor_horizontal);
        addItemType(2, R.layout.m18base_adapter_field_time_hor);
        addItemType(3, R.layout.m18base_adapter_field_text_area);
        addItemType(4, R.layout.m18base_adapter_field_html);
        addItemType(5, R.layout.m18base_adapter_field_check_horizontal);
        addItemType(6, R.layout.m18base_adapter_field_combo_horizontal);
        addItemType(20, R.layout.m18base_adapter_field_zaldator_combo_horizontal);
        addItemType(7, R.layout.m18base_adapter_field_lookup_horizontal);
        addItemType(10, R.layout.m18base_adapter_field_color_horizontal);
        addItemType(11, R.layout.m18base_adapter_field_image);
        addItemType(17, R.layout.m18base_adapter_field_signature);
        addItemType(12, R.layout.m18base_adapter_field_file);
        addItemType(13, R.layout.m18base_adapter_field_time_hor);
        addItemType(14, R.layout.m18base_adapter_field_time_hor);
        addItemType(16, R.layout.m18base_adapter_text_view_show);
        addItemType(18, R.layout.m18base_adapter_field_map);
        addItemType(19, R.layout.m18base_adapter_field_log_time);
    }

    /**
     * indexOf finds the row by equals. The payload -1 makes the adapter rebind only that row. An
     * item not in the list gives -1, and then nothing is notified.
     */
    public void refreshItem(@NonNull AppSettingFooter footer) {
        int pos = getData().indexOf(footer);
        if (pos != -1) {
            notifyItemChanged(pos, -1);
        }
    }

    // Does nothing by default; subclasses may override to handle the GPS value.
    public void onMapValueChanged(AppSettingFooter footer, String value) {
    }

    /**
     * Most branches detach the widget's listener, push values into the widget, and only then
     * attach a new listener. This way values written during binding cannot reach a listener left
     * from the item a recycled view showed before.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(BaseViewHolder holder, AppSettingFooter item) {
        item.setModified(false);
        switch (item.getItemType()) {
            case 1: {
                CharEditorFieldHorizontal charEditor = holder.getView(R.id.field_char_editor);
                charEditor.setTipsShow(false);
                charEditor.updateArrowAndHint(!disabled, item.getTextHint());
                charEditor.setEditorType(2);
                charEditor.setTextColor(item.getTextColor());

                charEditor.setOnTextChangeListener(null);
                charEditor.setLabel(item.getFieldLabel());
                charEditor.setMaxLength(item.getFieldWidth());
                // Upper-case input is forced only when the lookup type is exactly "tranno". Every
                // other lookup type leaves case as typed.
                charEditor.setUpperCase(item.getLookupType().equals("tranno"));
                charEditor.setFieldRight(resolveFieldRight(item));
                charEditor.setValue(item.getdDesc());
                // Tips were hidden a few lines above. They are shown, with fieldInfo as the note,
                // only when fieldInfo is non-null and non-empty. Most branches below repeat this
                // pattern.
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    charEditor.setTipsShow(true);
                    charEditor.setNote(item.getFieldInfo());
                }
                charEditor.setLabelShow(item.isHideLabel());
                charEditor.setRequire(item.isFieldRequired());
                charEditor.setOnTextChangeListener(text -> onCharChanged(item, charEditor, text));
                break;
            }
            case 8:
            case 9: {
                NumEditorFieldHorizontal numEditor = holder.getView(R.id.field_num_editor);
                numEditor.setEditorType(2);
                numEditor.setOnTextChangeListener(null);
                numEditor.setLabel(item.getFieldLabel());
                numEditor.setTextColor(item.getTextColor());
                numEditor.setNumericFormat(0);
                // The digits before the point are precision minus scale. For example, precision 10
                // and scale 2 allow 8 integer digits and 2 decimals.
                numEditor.setIntegerLength(item.getPrecision() - item.getScale());
                numEditor.setDecimalLength(item.getScale());
                if (item.getMin() != null) {
                    numEditor.setMinValue(item.getMin());
                }
                if (header != null) {
                    numEditor.setShowIntOnly(header.isShowIntOnly());
                }
                numEditor.setLabelShow(item.isHideLabel());

                numEditor.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    numEditor.setTipsShow(true);
                    numEditor.setNote(item.getFieldInfo());
                }
                if (item.getMax() != null) {
                    numEditor.setMaxValue(item.getMax());
                }
                // A null value is written back into the item as 0.0 so that the double cast below
                // never unboxes null. An empty numeric field therefore shows 0.
                if (item.getValue() == null) {
                    item.setValue(0d);
                }
                numEditor.setValue((double) item.getValue());
                numEditor.setRequire(item.isFieldRequired());
                numEditor.setFieldRight(resolveFieldRight(item));
                numEditor.setOnTextChangeListener(text -> onNumChanged(item, numEditor, text));
                break;
            }

            case 2: {
                TimeFieldHorizontal timeField = holder.getView(R.id.field_time);
                // Type 2 is a date-only field. Types 13 and 14 reuse the same widget with
                // time-only and full date-time formats.
                timeField.setType(DateFormatType.YEAR_MONTH_DAY);

                timeField.setOnDateSelectListener(null);
                timeField.setLabel(item.getFieldLabel());
                timeField.setValue(item.getdDesc());
                timeField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    timeField.setTipsShow(true);
                    timeField.setNote(item.getFieldInfo());
                }
                timeField.setLabelShow(item.isHideLabel());
                timeField.setRequire(item.isFieldRequired());
                timeField.setFieldRight(resolveFieldRight(item));

                timeField.setOnDateSelectListener(text -> onTimeChanged(item, timeField, text));
                break;
            }
            case 3: {
                TextAreaField textArea = holder.getView(R.id.field_text_area);
                textArea.setLabelShow(item.isHideLabel());
                textArea.setTextColor(item.getTextColor());
                textArea.setOnTextChangeListener(null);
                textArea.setLabel(item.getFieldLabel());
                textArea.setValue(item.getdDesc());
                textArea.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    textArea.setTipsShow(true);
                    textArea.setNote(item.getFieldInfo());
                }
                textArea.setRequire(item.isFieldRequired());
                textArea.setFieldRight(resolveFieldRight(item));
                textArea.setOnTextChangeListener(text -> onTextAreaChanged(item, textArea, text));
                break;
            }
            case 4: {
                HtmlField htmlField = holder.getView(R.id.field_html);
                // Every bind of an HTML row adds its view to htmlFields unless it is already
                // there, so a view that is rebound several times appears once in the list.
                if (!htmlFields.contains(htmlField)) {
                    htmlFields.add(htmlField);
                }
                htmlField.setLabel(item.getFieldLabel());
                // The HTML is loaded relative to the subclass's base URL. Edits come back through
                // onHtmlEdited, not through saveValue.
                htmlField.loadHtml(item.getdDesc(), getBaseUrl());
                htmlField.setLabelShow(item.isHideLabel());
                htmlField.setRequire(item.isFieldRequired());
                htmlField.setFieldRight(resolveFieldRight(item));
                htmlField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    htmlField.setTipsShow(true);
                    htmlField.setNote(item.getFieldInfo());
                }
                htmlField.setOnHtmlEditListener(html -> onHtmlEdited(item, htmlField, html));
                break;
            }
            case 5: {
                SwitchFieldHorizontal switchField = holder.getView(R.id.field_check);
                switchField.setOnCheckListener(null);
                switchField.setTipsShow(false);
                switchField.setLabel(item.getFieldLabel());
                // An Integer field value wins: 1 gives true and any other integer gives false.
                // Without one, a value that is not already a Boolean becomes false, so the item
                // holds a Boolean before the cast below.
                if (item.getFieldValue() != null && item.getFieldValue() instanceof Integer) {
                    item.setValue((int) item.getFieldValue() == 1);
                } else if (!(item.getValue() instanceof Boolean)) {
                    item.setValue(false);
                }
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    switchField.setTipsShow(true);
                    switchField.setNote(item.getFieldInfo());
                }
                switchField.setSelected((boolean) item.getValue());
                switchField.setRequire(item.isFieldRequired());
                switchField.setFieldRight(resolveFieldRight(item));
                switchField.setOnCheckListener(isChecked -> onSwitchChanged(item, switchField, isChecked));
                break;
            }
            case 6: {
                ComboFieldHorizontal comboField = holder.getView(R.id.field_combo);
                comboField.setOnTextChangeListener(null);
                comboField.setLabel(item.getFieldLabel());
                // Option values and labels come from the item as parallel lists. The current
                // selection is then matched by the item's dDesc text.
                comboField.setOptions(item.getOptionValues(), item.getOptionLabels());
                comboField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    comboField.setTipsShow(true);
                    comboField.setNote(item.getFieldInfo());
                }
                comboField.setLabelShow(item.isHideLabel());
                comboField.setSelection(item.getdDesc());
                comboField.setRequire(item.isFieldRequired());
                comboField.setFieldRight(resolveFieldRight(item));
                comboField.setOnTextChangeListener(text -> onComboChanged(item, comboField, text));
                break;
            }
            case 20: {
                ComboZaldatorFieldHorizontal comboField = holder.getView(R.id.field_combo);
                comboField.setOnTextChangeListener(null);
                comboField.setLabel(item.getFieldLabel());
                comboField.setData(item.getOptions());
                comboField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    comboField.setTipsShow(true);
                    comboField.setNote(item.getFieldInfo());
                }
                comboField.setFieldRight(resolveFieldRight(item));
                // String.valueOf turns a null field value into the text "null" rather than passing
                // null to the widget.
                comboField.setValue(String.valueOf(item.getFieldValue()));
                comboField.setLabelShow(item.isHideLabel());
                comboField.setRequire(item.isFieldRequired());
                comboField.setOnTextChangeListener(text -> onMultiComboChanged(item, text));
                break;
            }
            case 7: {
                LookupFieldHorizontal lookupField = holder.getView(R.id.field_lookup);
                lookupField.setOnLookupListener(null);
                // When the adapter is disabled, the lookup is bound with its show type off,
                // mirroring the char editor's arrow and hint above.
                lookupField.setShowType(!disabled);
                lookupField.setTextColor(item.getTextColor());
                lookupField.setLabel(item.getFieldLabel());
                lookupField.setRequire(item.isFieldRequired());
                lookupField.setValue(item.getDDesc());
                lookupField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    lookupField.setTipsShow(true);
                    lookupField.setNote(item.getFieldInfo());
                }
                lookupField.setLabelShow(item.isHideLabel());
                lookupField.setFieldRight(resolveFieldRight(item));
                lookupField.setOnLookupListener(view -> onLookupChanged(item, lookupField, view));
                // Clearing the lookup goes to the subclass's clearLookup instead of saveValue.
                // This lets the subclass reset whatever the lookup filled in.
                lookupField.setOnClearClickListener(() -> onLookupClear(item));
                break;
            }
            case 10: {
                ColorFieldHorizontal colorField = holder.getView(R.id.field_color);
                colorField.setOnTextChangeListener(null);
                colorField.setLabel(item.getFieldLabel());
                colorField.setColor(item.getdDesc());
                colorField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    colorField.setTipsShow(true);
                    colorField.setNote(item.getFieldInfo());
                }
                colorField.setLabelShow(item.isHideLabel());
                colorField.setRequire(item.isFieldRequired());
                colorField.setFieldRight(resolveFieldRight(item));
                colorField.setOnTextChangeListener(text -> onColorChanged(item, colorField, text));
                break;
            }
            case 11: {
                ImageField imageField = holder.getView(R.id.field_image);
                imageField.setOnSelectImageListener(null);
                imageField.setOnDownloadImageListener(null);
                imageField.setOnClearImageListener(null);
                imageField.setLabel(item.getFieldLabel());
                imageField.loadImage(item.getdDesc(), getBaseUrl());
                imageField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    imageField.setTipsShow(true);
                    imageField.setNote(item.getFieldInfo());
                }
                imageField.setLabelShow(item.isHideLabel());
                imageField.setRequire(item.isFieldRequired());
                imageField.setFieldRight(resolveFieldRight(item));
                imageField.setOnClearImageListener(() -> onImageClear(item));
                imageField.setOnSelectImageListener(() -> onImageSelect(item));
                // The image URL the widget reports goes straight to the subclass. Item context is
                // not attached, unlike the other image callbacks.
                imageField.setOnClickImageListener(this::onImageClick);
                imageField.setOnDownloadImageListener(filename -> onImageDownload(item, filename));
                break;
            }

            case 12: {
                FileField fileField = holder.getView(R.id.field_file);
                fileField.setOnSelectFileListener(null);
                fileField.setOnDownloadFileListener(null);
                fileField.setOnClearFileListener(null);
                fileField.setLabel(item.getFieldLabel());
                fileField.setLabelShow(item.isHideLabel());
                fileField.setRequire(item.isFieldRequired());
                fileField.setFieldRight(resolveFieldRight(item));
                // The file id is resolved in order: a non-null value is parsed as text; otherwise
                // a Long field value is used, then a positive all-digit dDesc. For example, a
                // dDesc of "42" gives 42, while "0" or "abc" gives 0.
                if (item.getValue() == null) {
                    if (item.getFieldValue() instanceof Long) {
                        setFileValue(fileField, (long) item.getFieldValue());
                    } else if (item.getdDesc() != null && !item.getdDesc().isEmpty() && TextUtils.isDigitsOnly(item.getdDesc()) && Long.parseLong(item.getdDesc()) > 0) {
                        setFileValue(fileField, Long.parseLong(item.getdDesc()));
                    } else {
                        setFileValue(fileField, 0);
                    }
                } else {
                    try {
                        // A value whose text is not a whole number, such as "abc", makes parseLong
                        // throw. The catch then shows the file as 0.
                        setFileValue(fileField, Long.parseLong(String.valueOf(item.getValue())));
                    } catch (Exception e) {
                        setFileValue(fileField, 0);
                    }
                }
                fileField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    fileField.setTipsShow(true);
                    fileField.setNote(item.getFieldInfo());
                }
                fileField.setOnClearFileListener(() -> onFileClear(item));
                fileField.setOnSelectFileListener(() -> onFileSelect(item));
                fileField.setOnDownloadFileListener((id, filename) -> onFileDownload(item, id, filename));
                break;
            }
            case 13: {
                TimeFieldHorizontal timeField = holder.getView(R.id.field_time);
                // In hour-minute mode, a stored value with seconds is trimmed on the item itself.
                // For example, "08:30:15" splits into three parts and becomes "08:30", while
                // "08:30" is left unchanged.
                if (item.isTms()) {
                    timeField.setType(DateFormatType.HOUR_MIN);
                    if (item.getdDesc() != null && item.getdDesc().contains(":")) {
                        String[] ss = item.getdDesc().split(":");
                        if (ss.length > 2) {
                            item.setdDesc(ss[0] + ":" + ss[1]);
                        }
                    }
                    timeField.setValue(item.getdDesc());
                } else {
                    timeField.setType(DateFormatType.HOUR_MIN_SECOND);
                    timeField.setValue(item.getdDesc());
                }
                timeField.setOnDateSelectListener(null);
                timeField.setLabel(item.getFieldLabel());
                timeField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    timeField.setTipsShow(true);
                    timeField.setNote(item.getFieldInfo());
                }
                timeField.setLabelShow(item.isHideLabel());
                timeField.setRequire(item.isFieldRequired());
                timeField.setFieldRight(resolveFieldRight(item));
                timeField.setOnDateSelectListener(text -> onHourMinChanged(item, timeField, text));
                break;
            }
            case 14: {
                TimeFieldHorizontal timeField = holder.getView(R.id.field_time);
                // This branch sets no tips and no label visibility. It binds only label, value,
                // required flag and right.
                timeField.setType(DateFormatType.ALL);
                timeField.setOnDateSelectListener(null);
                timeField.setLabel(item.getFieldLabel());
                timeField.setValue(item.getdDesc());
                timeField.setRequire(item.isFieldRequired());
                timeField.setFieldRight(resolveFieldRight(item));
                timeField.setOnDateSelectListener(text -> onDateTimeChanged(item, timeField, text));
                break;
            }
            case 16: {
                TextViewField textView = holder.getView(R.id.text_view);
                textView.setLabel(item.getFieldLabel());
                textView.setValue(item.getdDesc());
                // Text view rows are always read-only, whatever fieldRight the item carries.
                textView.setFieldRight(FieldRight.READ_ONLY);
                break;
            }
            case 17: {
                SignatureField signatureField = holder.getView(R.id.field_image);
                signatureField.setOnClearImageListener(null);
                signatureField.setLabel(item.getFieldLabel());
                signatureField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    signatureField.setTipsShow(true);
                    signatureField.setNote(item.getFieldInfo());
                }
                signatureField.setImage(item.getdDesc(), getBaseUrl());
                signatureField.setRequire(item.isFieldRequired());
                signatureField.setFieldRight(resolveFieldRight(item));
                signatureField.setOnClearImageListener(() -> onSignatureClear(item));
                signatureField.setOnSignatureListener(() -> onSignatureSave(item));
                break;
            }
            case 18: {
                MapField mapField = holder.getView(R.id.field_map);
                mapField.setLabel(item.getFieldLabel());
                // GPS readings go to onMapValueChanged rather than saveValue, so they are stored
                // only if a subclass overrides that hook.
                mapField.setOnGPSClickListener(value -> onMapGps(item, value));
                mapField.setValue(item.getdDesc());
                break;
            }
            case 19: {
                LogTimeField timeField = holder.getView(R.id.field_log_time);
                // Log time rows only get a listener; no label, value or right is bound here.
                timeField.setOnDateSelectListener(text -> onLogTimeChanged(item, timeField, text));
                break;
            }
            // An unregistered type binds no widget, but it still reaches the surface setup below.
            default:
                break;
        }

        // This runs for every type, so each layout registered above needs a ConstraintLayout with
        // id surface.
        ConstraintLayout surface = holder.getView(R.id.surface);
        // Consumes touches on the row surface unless they land on an interactive child view.
        View.OnTouchListener parentTouchListener = ((View.OnTouchListener) (v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    moved = false;
                    // The down position is stored in adapter fields. The surface claims the
                    // gesture only when no interactive child lies under the finger, so taps on
                    // widgets are left to them.
                    boolean hasIntercept = hasTouchTarget((ViewGroup) v, downX, downY);
                    return !hasIntercept;
                case MotionEvent.ACTION_MOVE:
                    float dx2 = Math.abs(event.getX() - downX);
                    float dy2 = Math.abs(event.getY() - downY);
                    // Past 20 pixels on either axis the touch counts as a drag. For example, a
                    // down at (100,100) followed by a move to (100,125) gives dy 25. The parent is
                    // then allowed to intercept again, so a scrolling list can take over the
                    // gesture.
                    if (dx2 > 20 || dy2 > 20) {
                        moved = true;
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return true;
            }
            // Up, cancel and any other actions are not consumed here.
            return false;
        });
        surface.setOnTouchListener(parentTouchListener);
    }

    /**
     * Searches depth-first for an interactive view under a point given in the parent's local
     * coordinates, using each child's layout bounds. Right and bottom edges are exclusive.
     */
    private boolean hasTouchTarget(ViewGroup parent, float x, float y) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Converts the point into the child's coordinates. For example, x 50 over a child at
            // left 40 and width 30 gives 10, which is inside the child.
            float cLX = x - child.getLeft();
            float cLY = y - child.getTop();
            if (cLX >= 0f && cLX < child.getWidth()
                    && cLY >= 0f && cLY < child.getHeight()) {
                if (isInteractive(child)) return true;
                if (child instanceof ViewGroup) {
                    if (hasTouchTarget((ViewGroup) child, cLX, cLY)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Shared by every row's touch listener, because they belong to the adapter. Each new down
     * event overwrites them.
     */
    private float downX, downY;
    private boolean moved = false;

    /**
     * A view counts as interactive if it is clickable, long-clickable, or has a click listener
     * attached.
     */
    private boolean isInteractive(View v) {
        return v.isClickable() || v.isLongClickable() ||
                v.hasOnClickListeners();
    }

    private void onCharChanged(AppSettingFooter item, CharEditorFieldHorizontal charEditor, String text) {
        saveValue(item, text, charEditor.getText());
    }

    /**
     * Receives the widget's new raw value (text or, for switches, a Boolean) together with the
     * widget's current display text. The clear actions pass empty strings for both.
     */
    public abstract void saveValue(AppSettingFooter item, Object value, CharSequence charSequence);


    private void onNumChanged(AppSettingFooter item, NumEditorFieldHorizontal numEditor, String text) {
        saveValue(item, text, numEditor.getText());
    }

    /**
     * Called when the user clears a lookup row, with the row's item.
     */
    public abstract void clearLookup(AppSettingFooter item);

    private void onLookupClear(AppSettingFooter item) {
        clearLookup(item);
    }

    private void onColorChanged(AppSettingFooter item, ColorFieldHorizontal colorField, String text) {
        saveValue(item, text, colorField.getText());
    }

    /**
     * Clearing an image is saved as an empty value through the same saveValue path as text edits.
     */
    private void onImageClear(AppSettingFooter item) {
        saveValue(item, "", "");
    }


    private void onImageSelect(AppSettingFooter item) {
        selectImage(item);
    }

    private void onImageDownload(AppSettingFooter item, String filename) {
        downloadImage(item, filename);
    }

    private void onSignatureClear(AppSettingFooter item) {
        saveValue(item, "", "");
    }

    private void onSignatureSave(AppSettingFooter item) {
        saveSignature(item);
    }


    private void onFileClear(AppSettingFooter item) {
        saveValue(item, "", "");

    }

    private void onFileSelect(AppSettingFooter item) {
        selectFile(item);
    }

    private void onFileDownload(AppSettingFooter item, long id, String filename) {
        downloadFile(item, id);
    }

    /**
     * Called during binding with the resolved file id, which is 0 when none could be found.
     */
    public abstract void setFileValue(FileField fileField, long value);

    private void onTimeChanged(AppSettingFooter item, TimeFieldHorizontal timeField, String text) {
        saveValue(item, text, timeField.getText());
    }

    private void onHourMinChanged(AppSettingFooter item, TimeFieldHorizontal timeField, String text) {
        saveValue(item, text, timeField.getText());
    }

    private void onMapGps(AppSettingFooter item, String value) {
        onMapValueChanged(item, value);
    }

    private void onLogTimeChanged(AppSettingFooter item, LogTimeField timeField, String text) {
        saveValue(item, text, timeField.getText());
    }

    private void onDateTimeChanged(AppSettingFooter item, TimeFieldHorizontal timeField, String text) {
        saveValue(item, text, timeField.getText());
    }

    private void onTextAreaChanged(AppSettingFooter item, TextAreaField textArea, String text) {
        saveValue(item, text, textArea.getText());
    }

    private void onHtmlEdited(AppSettingFooter item, HtmlField htmlField, HtmlWebView htmlWebView) {
        // The edited HTML is copied into the item's dDesc first, so saveHtmlValue reads the new
        // content from the item.
        item.setdDesc(htmlField.getText().toString());
        saveHtmlValue(item);
    }

    private void onSwitchChanged(AppSettingFooter item, SwitchFieldHorizontal switchField, boolean isChecked) {
        // The switch state is passed as a Boolean value, not as text.
        saveValue(item, isChecked, switchField.getText());
    }

    private void onComboChanged(AppSettingFooter item, ComboFieldHorizontal comboField, String text) {
        saveValue(item, text, comboField.getText());
    }

    private void onMultiComboChanged(AppSettingFooter item, String text) {
        // The multi-select combo reports one string, which serves as both the value and the
        // display text.
        saveValue(item, text, text);
    }

    private void onLookupChanged(AppSettingFooter item, LookupFieldHorizontal lookupField, View view) {
        // The lookup's display text is written into the item before saveLookupValue runs, matching
        // the HTML path above.
        item.setDDesc(lookupField.getText().toString());
        saveLookupValue(item);
    }


    /**
     * Triggers no refresh. Call it before the rows are bound, or refresh them afterwards, for the
     * change to show.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Maps the item's numeric right to a FieldRight: 0 on an editable item gives NORMAL, 1
     * READ_ONLY, 2 CENSORED and 3 HIDDEN. Anything else, including 0 on a non-editable item, falls
     * back to READ_ONLY.
     */
    public FieldRight resolveFieldRight(AppSettingFooter item) {
        if (item.isEdit() && item.getFieldRight() == 0) {
            return FieldRight.NORMAL;
        } else if (item.getFieldRight() == 0 && item.isEdit()) {
            return FieldRight.NORMAL;
        } else if (item.getFieldRight() == 1) {
            return FieldRight.READ_ONLY;
        } else if (item.getFieldRight() == 2) {
            return FieldRight.CENSORED;
        } else if (item.getFieldRight() == 3) {
            return FieldRight.HIDDEN;
        } else {
            return FieldRight.READ_ONLY;
        }
    }

    /**
     * Read at every bind of HTML, image and signature rows to resolve their content.
     */
    public abstract String getBaseUrl();

    /**
     * Receives the image URL reported by the image widget.
     */
    public abstract void onImageClick(String url);

    public abstract void saveSignature(AppSettingFooter item);

    public abstract void saveHtmlValue(AppSettingFooter item);

    public abstract void selectImage(AppSettingFooter item);

    public abstract void downloadImage(AppSettingFooter item, String filename);

    public abstract void downloadFile(AppSettingFooter item, long id);

    public abstract void saveLookupValue(AppSettingFooter item);

    public abstract void selectFile(AppSettingFooter item);

    /**
     * Clears the content of every collected HTML view and skips null entries. The views themselves
     * stay in the list.
     */
    public void releaseHtmlFields() {
        if (!htmlFields.isEmpty()) {
            for (HtmlField htmlField : htmlFields) {
                if (htmlField != null) {
                    htmlField.clearHtml();
                }
            }
        }
    }
}
