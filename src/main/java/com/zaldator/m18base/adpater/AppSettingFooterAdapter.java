/*
 * Binds each AppSettingFooter row of a settings form to one of several custom field widgets,
 * chosen by the row's item type, and routes user edits back through abstract callbacks that a
 * subclass implements. On every bind, convert clears the row's modified flag and looks up the
 * widget for the row's type. It detaches the widget's listener, then loads the label, value, tips
 * note, required flag and the edit right from resolveFieldRight, and only then attaches a listener
 * bound to this footer. Most listeners call a private on...Changed helper, which either forwards
 * the raw value and the widget's text to saveFieldValue, or first copies the widget text into the
 * footer's description and calls a dedicated save method. The shared header field, when set,
 * supplies the integer-only display flag for numeric rows.
 */
package com.zaldator.m18base.adpater;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.adapter.BaseMultiItemAdapter;
import com.zaldator.m18base.custom.field.charEditorField.CharEditorField;
import com.zaldator.m18base.custom.field.colorField.ColorField;
import com.zaldator.m18base.custom.field.comboField.ComboField;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.imageField.ImageField;
import com.zaldator.m18base.custom.field.lookupField.LookupField;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorField;
import com.zaldator.m18base.custom.field.signatureField.SignatureField;
import com.zaldator.m18base.custom.field.switchField.SwitchField;
import com.zaldator.m18base.custom.field.textAreaField.TextAreaField;
import com.zaldator.m18base.custom.field.textViewField.TextViewField;
import com.zaldator.m18base.custom.field.timeField.TimeField;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18mobile.DateFormatType;

/**
 * Rows pick their widget by item type, and several types share a view id: types 2, 13 and 14 all
 * use field_time, and types 11 and 17 both use field_image.
 */
public abstract class AppSettingFooterAdapter extends BaseMultiItemAdapter<AppSettingFooter, BaseViewHolder> {

    // Optional header; its show-integer-only flag is applied to numeric fields
    public AppSettingHeader header;

    /**
     * Passes null as the initial data, so no rows are given at construction.
     */
    protected AppSettingFooterAdapter() {
        super(null);
    }

    /**
     * Base URL used when loading HTML (type 4), image (type 11) and signature (type 17) content
     * from the row's description.
     */
    public abstract String getBaseUrl();

    /**
     * Called from a file row's download callback with the file id that callback reports.
     */
    public abstract void saveFileId(AppSettingFooter item, long fileId);

    /**
     * Called once per file-row bind with the id that convert resolved, or with 0 when no id could
     * be read.
     */
    public abstract void bindFileValue(FileField fileField, long fileId);

    /**
     * Called after the HTML widget reports an edit, once the footer's description already holds
     * the widget's text.
     */
    public abstract void saveHtmlDesc(AppSettingFooter item);

    /**
     * Common save path: value is the raw new value (a String, or a Boolean for switches) and
     * newText is the widget's displayed text. Clear actions on image, signature and file rows pass
     * empty strings for both.
     */
    public abstract void saveFieldValue(AppSettingFooter item, Object value, CharSequence newText);

    /**
     * Called when the signature widget is tapped; nothing is written to the footer before the
     * call.
     */
    public abstract void saveSignature(AppSettingFooter item);

    /**
     * Called after a lookup result, with the footer's description already set from the lookup
     * widget's text.
     */
    public abstract void saveLookupValue(AppSettingFooter item);

    /**
     * Receives the URL reported when an image row's picture is tapped.
     */
    public abstract void openImage(String url);

    /**
     * Called when an image row asks to select an image.
     */
    public abstract void pickImage(AppSettingFooter item);

    /**
     * Called after an image download callback. By then the footer's description has been
     * overwritten with the widget text, and desc carries the callback's own value.
     */
    public abstract void saveImageDesc(AppSettingFooter item, String desc);

    /**
     * Called when a file row asks to select a file.
     */
    public abstract void uploadFile(AppSettingFooter item);

    /**
     * Runs on every bind, including when a recycled holder is reused for another footer. Types
     * with no case here, for example 15, get no widget setup and only have their modified flag
     * reset.
     */
    @Override
    public void convert(BaseViewHolder helper, AppSettingFooter item) {
        // Marks the footer unmodified each time it is bound, before any widget is filled.
        item.setModified(false);

        final AppSettingFooter footer = item;
        switch (item.getItemType()) {
            case 1: {
                CharEditorField charEditorField = helper.getView(R.id.field_char_editor);
                charEditorField.setTipsShow(false);
                charEditorField.setEditorType(2);
                charEditorField.setTextColor(footer.getTextColor());
                // The listener is detached before values are loaded and reattached last. This
                // keeps the listener left on a recycled widget, which still points at its previous
                // footer, from receiving this row's values.
                charEditorField.setOnTextChangeListener(null);
                charEditorField.setLabel(footer.getFieldLabel());
                charEditorField.setMaxLength(footer.getFieldWidth());
                // Upper-case input applies only for lookup type "tranno"; getLookupType() must be
                // non-null here or this line throws.
                charEditorField.setUpperCase(footer.getLookupType().equals("tranno"));

                charEditorField.setValue(footer.getdDesc());

                // Tips are switched off above and turned on only when the footer has non-empty
                // field info, so a recycled widget does not keep showing another row's note.
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    charEditorField.setTipsShow(true);
                    charEditorField.setNote(item.getFieldInfo());
                }
                charEditorField.setLabelShow(footer.isHideLabel());
                charEditorField.setRequire(footer.isFieldRequired());
                charEditorField.setFieldRight(resolveFieldRight(footer));
                charEditorField.setOnTextChangeListener(newText -> onCharEditorChanged(footer, charEditorField, newText));
                break;
            }
            case 3: {
                TextAreaField textAreaField = helper.getView(R.id.field_text_area);
                textAreaField.setLabelShow(footer.isHideLabel());
                textAreaField.setTextColor(footer.getTextColor());
                textAreaField.setOnTextChangeListener(null);
                textAreaField.setLabel(footer.getFieldLabel());
                textAreaField.setValue(footer.getdDesc());
                textAreaField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    textAreaField.setTipsShow(true);
                    textAreaField.setNote(item.getFieldInfo());
                }
                textAreaField.setRequire(footer.isFieldRequired());
                textAreaField.setFieldRight(resolveFieldRight(footer));
                textAreaField.setOnTextChangeListener(newText -> onTextAreaChanged(footer, textAreaField, newText));
                break;
            }
            case 2: {
                TimeField timeField = helper.getView(R.id.field_time);
                // Date-only format here; type 13 uses HOUR_MIN_SECOND and type 14 uses ALL on the
                // same field_time id.
                timeField.setType(DateFormatType.YEAR_MONTH_DAY);
                timeField.setOnDateSelectListener(null);
                timeField.setLabel(footer.getFieldLabel());
                timeField.setValue(footer.getdDesc());
                timeField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    timeField.setTipsShow(true);
                    timeField.setNote(item.getFieldInfo());
                }
                timeField.setLabelShow(footer.isHideLabel());
                timeField.setRequire(footer.isFieldRequired());
                timeField.setFieldRight(resolveFieldRight(footer));
                timeField.setOnDateSelectListener(newText -> onDateChanged(footer, timeField, newText));
                break;
            }
            case 13: {
                TimeField timeField = helper.getView(R.id.field_time);
                timeField.setType(DateFormatType.HOUR_MIN_SECOND);
                timeField.setOnDateSelectListener(null);
                timeField.setLabel(footer.getFieldLabel());
                timeField.setValue(footer.getdDesc());
                timeField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    timeField.setTipsShow(true);
                    timeField.setNote(item.getFieldInfo());
                }
                timeField.setLabelShow(footer.isHideLabel());
                timeField.setRequire(footer.isFieldRequired());
                timeField.setFieldRight(resolveFieldRight(footer));
                timeField.setOnDateSelectListener(newText -> onTimeChanged(footer, timeField, newText));
                break;
            }
            case 14: {
                // The widget is cast to the horizontal variant; no tips or label-visibility setup
                // is done for this type.
                TimeFieldHorizontal timeField = helper.getView(R.id.field_time);
                timeField.setType(DateFormatType.ALL);
                timeField.setOnDateSelectListener(null);
                timeField.setLabel(footer.getFieldLabel());
                timeField.setValue(footer.getdDesc());
                timeField.setRequire(footer.isFieldRequired());
                timeField.setFieldRight(resolveFieldRight(footer));
                timeField.setOnDateSelectListener(newText -> onHorizontalTimeChanged(footer, timeField, newText));
                break;
            }
            case 4: {
                HtmlField htmlField = helper.getView(R.id.field_html);
                htmlField.setOnHtmlEditListener(null);
                htmlField.setLabel(footer.getFieldLabel());
                // The HTML is loaded from the footer's description, resolved against getBaseUrl().
                htmlField.loadHtml(footer.getdDesc(), getBaseUrl());
                htmlField.setLabelShow(footer.isHideLabel());
                htmlField.setRequire(footer.isFieldRequired());
                htmlField.setFieldRight(resolveFieldRight(footer));
                htmlField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    htmlField.setTipsShow(true);
                    htmlField.setNote(item.getFieldInfo());
                }
                htmlField.setOnHtmlEditListener(v -> onHtmlChanged(footer, htmlField, v));
                break;
            }
            case 5: {
                SwitchField switchField = helper.getView(R.id.field_check);
                switchField.setOnCheckListener(null);
                switchField.setLabel(footer.getFieldLabel());
                // Any value that is not a Boolean, null included, is replaced by false in the
                // model itself. This lets the unboxing cast below succeed, and the row reads false
                // from then on.
                if (!(footer.getValue() instanceof Boolean)) {
                    item.setValue(false);
                }
                switchField.setSelected((boolean) footer.getValue());
                switchField.setRequire(footer.isFieldRequired());
                switchField.setFieldRight(resolveFieldRight(footer));
                switchField.setOnCheckListener(selected -> onSwitchChanged(footer, switchField, selected));
                break;
            }
            case 8:
            case 9: {
                NumEditorField numEditorField = helper.getView(R.id.field_num_editor);
                numEditorField.setEditorType(2);
                numEditorField.setOnTextChangeListener(null);
                numEditorField.setLabel(footer.getFieldLabel());
                numEditorField.setTextColor(footer.getTextColor());
                numEditorField.setNumericFormat(0);
                // Integer digits are precision minus scale: precision 18 and scale 2 give 16
                // integer digits and 2 decimal digits.
                numEditorField.setIntegerLength(footer.getPrecision() - footer.getScale());
                numEditorField.setDecimalLength(footer.getScale());
                // Bounds are set only when the footer defines them.
                if (footer.getMin() != null) {
                    numEditorField.setMinValue(footer.getMin());
                }

                if (header != null) {
                    numEditorField.setShowIntOnly(header.isShowIntOnly());
                }
                numEditorField.setLabelShow(footer.isHideLabel());
                numEditorField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    numEditorField.setTipsShow(true);
                    numEditorField.setNote(item.getFieldInfo());
                }
                if (footer.getMax() != null) {
                    numEditorField.setMaxValue(footer.getMax());
                }
                // A missing value becomes 0.0 in the model so the double cast below has something
                // to unbox; the row then holds 0 even if it was never edited.
                if (footer.getValue() == null) {
                    item.setValue(0D);
                }
                if (header != null) {
                    numEditorField.setShowIntOnly(header.isShowIntOnly());
                }
                numEditorField.setValue((double) item.getValue());
                numEditorField.setRequire(footer.isFieldRequired());
                numEditorField.setFieldRight(resolveFieldRight(footer));
                numEditorField.setOnTextChangeListener(newText -> onNumEditorChanged(footer, numEditorField, newText));
                break;
            }
            case 6: {
                ComboField comboField = helper.getView(R.id.field_combo);
                comboField.setOnTextChangeListener(null);
                comboField.setLabel(footer.getFieldLabel());
                // Option values and labels are passed as parallel lists, and the selection is then
                // matched from the footer's description.
                comboField.setOptions(footer.getOptionValues(), footer.getOptionLabels());
                comboField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    comboField.setTipsShow(true);
                    comboField.setNote(item.getFieldInfo());
                }
                comboField.setLabelShow(footer.isHideLabel());
                comboField.setSelection(footer.getdDesc());
                comboField.setRequire(footer.isFieldRequired());
                comboField.setFieldRight(resolveFieldRight(footer));
                comboField.setOnTextChangeListener((newText) -> onComboChanged(footer, comboField, newText));
                break;
            }
            case 7: {
                LookupField lookupField = helper.getView(R.id.field_lookup);
                lookupField.setOnLookupListener(null);
                lookupField.setLabel(footer.getFieldLabel());
                lookupField.setRequire(footer.isFieldRequired());
                lookupField.setValue(footer.getDDesc());
                lookupField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    lookupField.setTipsShow(true);
                    lookupField.setNote(item.getFieldInfo());
                }
                lookupField.setLabelShow(footer.isHideLabel());
                lookupField.setFieldRight(resolveFieldRight(footer));
                lookupField.setOnLookupListener(v -> onLookupChanged(footer, lookupField, v));
                lookupField.setOnClearClickListener(new LookupField.ClearClickListener() {
                });
                break;
            }
            case 11: {
                final ImageField imageField = helper.getView(R.id.field_image);
                imageField.setOnSelectImageListener(null);
                imageField.setOnDownloadImageListener(null);
                imageField.setOnClearImageListener(null);
                imageField.setLabel(item.getFieldLabel());
                imageField.loadImage(item.getdDesc(), getBaseUrl());
                imageField.setRequire(footer.isFieldRequired());
                imageField.setFieldRight(resolveFieldRight(footer));
                imageField.setOnClearImageListener(() -> onImageCleared(footer));
                // Tapping the picture bypasses the private helpers and hands the URL straight to
                // openImage.
                imageField.setOnClickImageListener(new ImageField.ImageClickListener() {
                    @Override
                    public void onImageClick(String url) {
                        openImage(url);
                    }
                });
                imageField.setOnSelectImageListener(() -> onImageSelected(footer));
                imageField.setOnDownloadImageListener((desc) -> onImageDownloaded(footer, imageField, desc));
                break;
            }
            case 17: {
                // Signature rows reuse the field_image id but cast it to SignatureField, so their
                // layout must place a SignatureField under that id.
                SignatureField signatureField = helper.getView(R.id.field_image);
                signatureField.setOnClearImageListener(null);
                signatureField.setLabel(item.getFieldLabel());
                signatureField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    signatureField.setTipsShow(true);
                    signatureField.setNote(item.getFieldInfo());
                }
                signatureField.setImage(item.getdDesc(), getBaseUrl());
                signatureField.setRequire(footer.isFieldRequired());
                signatureField.setFieldRight(resolveFieldRight(footer));
                signatureField.setOnClearImageListener(() -> onSignatureCleared(footer));
                signatureField.setOnSignatureListener(new SignatureField.OnSignatureListener() {
                    @Override
                    public void onSignatureClick() {
                        saveSignature(footer);
                    }
                });
                break;
            }
            case 12: {
                FileField fileField = helper.getView(R.id.field_file);
                fileField.setOnSelectFileListener(null);
                fileField.setOnDownloadFileListener(null);
                fileField.setOnClearFileListener(null);
                fileField.setLabel(item.getFieldLabel());
                fileField.setLabelShow(footer.isHideLabel());
                fileField.setRequire(footer.isFieldRequired());
                fileField.setFieldRight(resolveFieldRight(footer));
                // Use the stored value as file id when present, otherwise fall back to the field value
                if (footer.getValue() == null) {
                    if (footer.getFieldValue() instanceof Long) {
                        bindFileValue(fileField, (long) footer.getFieldValue());
                    } else {
                        bindFileValue(fileField, 0);
                    }
                } else {
                    try {
                        String s = String.valueOf(footer.getValue());
                        bindFileValue(fileField, Long.parseLong(s));
                    } catch (Exception e) {
                        bindFileValue(fileField, 0);
                    }
                }
                fileField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    fileField.setTipsShow(true);
                    fileField.setNote(item.getFieldInfo());
                }
                fileField.setOnClearFileListener(() -> onFileCleared(footer));
                fileField.setOnSelectFileListener(() -> onFileSelected(footer));
                fileField.setOnDownloadFileListener((fileId, fileName) -> onFileDownloaded(footer, fileId, fileName));
                break;
            }
            case 10: {
                ColorField colorField = helper.getView(R.id.field_color);
                colorField.setOnTextChangeListener(null);
                colorField.setLabel(footer.getFieldLabel());
                colorField.setColor(footer.getdDesc());
                colorField.setTipsShow(false);
                if (item.getFieldInfo() != null && !item.getFieldInfo().isEmpty()) {
                    colorField.setTipsShow(true);
                    colorField.setNote(item.getFieldInfo());
                }
                colorField.setLabelShow(footer.isHideLabel());
                colorField.setRequire(footer.isFieldRequired());
                colorField.setFieldRight(resolveFieldRight(footer));
                colorField.setOnTextChangeListener(newText -> onColorChanged(footer, colorField, newText));
                break;
            }
            case 16: {
                // Display-only row: it is always read-only and gets no listener, so it never calls
                // a save method.
                TextViewField textViewField = helper.getView(R.id.text_view);
                textViewField.setLabel(item.getFieldLabel());
                textViewField.setValue(footer.getdDesc());
                textViewField.setFieldRight(FieldRight.READ_ONLY);
                break;
            }

        }
    }

    // Editable only when the footer allows editing and carries no field-right restriction
    public FieldRight resolveFieldRight(AppSettingFooter item) {
        // Examples: isEdit true with fieldRight 0 gives NORMAL. isEdit false, or any non-zero
        // fieldRight such as 1, gives READ_ONLY.
        if (!item.isEdit() || item.getFieldRight() != 0) {
            return FieldRight.READ_ONLY;
        } else {
            return FieldRight.NORMAL;
        }
    }

    /**
     * Passes the listener's new value together with the widget's current text, so the subclass
     * receives both forms.
     */
    private void onCharEditorChanged(AppSettingFooter item, CharEditorField charEditorField, String newValue) {
        saveFieldValue(item, newValue, charEditorField.getText());
    }

    private void onNumEditorChanged(AppSettingFooter item, NumEditorField numEditorField, String newValue) {
        saveFieldValue(item, newValue, numEditorField.getText());
    }

    /**
     * Clearing an image, signature or file row saves empty strings for both the value and the
     * text.
     */
    private void onImageCleared(AppSettingFooter item) {
        saveFieldValue(item, "", "");
    }

    private void onImageSelected(AppSettingFooter item) {
        pickImage(item);
    }

    /**
     * Writes the widget text into the footer's description first so saveImageDesc sees it, and
     * forwards desc separately.
     */
    private void onImageDownloaded(AppSettingFooter item, ImageField imageField, String desc) {
        item.setdDesc(imageField.getText().toString());
        saveImageDesc(item, desc);
    }

    private void onSignatureCleared(AppSettingFooter item) {
        saveFieldValue(item, "", "");
    }

    private void onFileCleared(AppSettingFooter item) {
        saveFieldValue(item, "", "");
    }

    private void onFileSelected(AppSettingFooter item) {
        uploadFile(item);
    }

    private void onFileDownloaded(AppSettingFooter item, long fileId, String tableName) {
        saveFileId(item, fileId);
    }

    /**
     * Time, date and horizontal date-time rows all save through the same saveFieldValue path with
     * the widget's text.
     */
    private void onTimeChanged(AppSettingFooter item, TimeField timeField, String newText) {
        saveFieldValue(item, newText, timeField.getText());
    }

    private void onDateChanged(AppSettingFooter item, TimeField timeField, String newText) {
        saveFieldValue(item, newText, timeField.getText());
    }

    private void onHorizontalTimeChanged(AppSettingFooter item, TimeFieldHorizontal timeField, String newText) {
        saveFieldValue(item, newText, timeField.getText());
    }

    private void onTextAreaChanged(AppSettingFooter item, TextAreaField textAreaField, String newText) {
        saveFieldValue(item, newText, textAreaField.getText());
    }

    /**
     * Copies the HTML widget's text into the description before calling saveHtmlDesc, which takes
     * only the footer.
     */
    private void onHtmlChanged(AppSettingFooter item, HtmlField htmlField, HtmlWebView v) {
        item.setdDesc(htmlField.getText().toString());
        saveHtmlDesc(item);
    }

    /**
     * Switch rows save a Boolean as the value, unlike the String values passed by the other
     * handlers.
     */
    private void onSwitchChanged(AppSettingFooter item, SwitchField switchField, boolean newState) {
        saveFieldValue(item, newState, switchField.getText());
    }

    private void onComboChanged(AppSettingFooter item, ComboField comboField, String newText) {
        saveFieldValue(item, newText, comboField.getText());
    }

    private void onLookupChanged(AppSettingFooter item, LookupField lookupField, View v) {
        // Stores the lookup widget's text as the description before saveLookupValue, which
        // receives only the footer.
        item.setDDesc(lookupField.getText().toString());
        saveLookupValue(item);
    }

    private void onColorChanged(AppSettingFooter item, ColorField colorField, String newText) {
        saveFieldValue(item, newText, colorField.getText());
    }

}
