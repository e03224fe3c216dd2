/*
 * Describes one configurable form field read from JSON and decides which kind of input row a list
 * should draw for it. getItemType combines three strings, displayAs, fieldType and lookupType,
 * into one of the int view-type constants, which a multi-type list adapter uses to choose a
 * layout. Choice lists live in options, and getOptionLabels and getOptionValues turn them into
 * string lists cached on the object. The nested Option type is Parcelable, so choices can travel
 * inside Android bundles.
 */
package com.zaldator.m18recruitessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AppSettingFooter implements MultiItemEntity {

    /**
     * Accepted values of displayAs, matched case-sensitively by the outer switch in getItemType;
     * any other string falls through to VARCHAR_FIELD.
     */
    public static final String DISPLAY_TYPE_TEXT_FIELD = "textfield";
    public static final String DISPLAY_TYPE_TEXT_AREA = "textarea";
    public static final String DISPLAY_TYPE_CHECKBOX = "checkbox";
    public static final String DISPLAY_TYPE_COMBO_BOX = "combobox";
    public static final String DISPLAY_TYPE_LOOK_UP = "lookup";

    /**
     * Accepted values of lookupType. getItemType reads lookupType only for textfield with bigint
     * or varchar types and for textarea, so LOOKUP_TYPE_HTML matters only together with
     * DISPLAY_TYPE_TEXT_AREA.
     */
    public static final String LOOKUP_TYPE_COLOR = "color";
    public static final String LOOKUP_TYPE_IMAGE = "imgCode";
    public static final String LOOKUP_TYPE_FILE = "fileId";
    public static final String LOOKUP_TYPE_TEXT_AREA = "charMax";
    public static final String LOOKUP_TYPE_HTML = "html";
    public static final String LOOKUP_TYPE_TIME = "time";

    /**
     * Accepted values of fieldType, read only when displayAs is textfield.
     */
    public static final String FIELD_TYPE_VARCHAR = "varchar";
    public static final String FIELD_TYPE_DECIMAL = "decimal";
    public static final String FIELD_TYPE_DATE_TIME = "datetime";
    public static final String FIELD_TYPE_INTEGER = "integer";
    public static final String FIELD_TYPE_BIGINT = "bigint";

    /**
     * View-type codes returned by getItemType; each must stay distinct, since the row kind is told
     * apart by this number alone.
     */
    public static final int VARCHAR_FIELD = 1;
    public static final int DATE_FIELD = 2;
    public static final int TEXT_AREA = 3;
    public static final int HTML_AREA = 4;
    public static final int CHECK_BOX = 5;
    public static final int COMBO_BOX = 6;
    public static final int LOOK_UP = 7;
    public static final int DECIMAL_FIELD = 8;
    public static final int INTEGER_FIELD = 9;
    public static final int COLOR_FIELD = 10;
    public static final int IMAGE_FIELD = 11;
    public static final int FILE_FIELD = 12;
    public static final int TIME_FIELD = 13;

    private String displayAs;
    private String fieldLabel;
    private String fieldName;
    /**
     * Compared with the FIELD_RIGHT_* constants declared further down; the int default of 0 equals
     * FIELD_RIGHT_EDITABLE.
     */
    private int fieldRight;
    private boolean fieldRequired;
    private String fieldType;
    private int fieldWidth;
    private List<Option> options;
    private int precision;
    private int lookupFormatId;
    private String lookupType;
    private BigDecimal max;
    private BigDecimal min;
    private int scale;
    /**
     * fastjson also fills this from an "editable" key; it starts true, so the field stays editable
     * when neither key is present.
     */
    @JSONField(alternateNames = "editable")
    private boolean isEdit = true;
    private String textValue;
    private Object value;
    /**
     * Starts true and setTextValue sets it true again, so the field counts as modified until
     * setModified(false) is called.
     */
    private boolean modified = true;
    /**
     * Caches built from options by getOptionLabels and getOptionValues.
     */
    private List<String> optionLabels, optionValues;


    /**
     * Nested switches map the three strings to a view type. For example, textfield with varchar
     * and color gives COLOR_FIELD (10), textfield with bigint and fileId gives FILE_FIELD (12),
     * and textarea with html gives HTML_AREA (4). displayAs must be non-null, and so must
     * fieldType on the textfield path and lookupType wherever it is switched on, because a Java
     * switch on a null String throws NullPointerException.
     */
    @Override
    public int getItemType() {
        switch (displayAs) {
            case DISPLAY_TYPE_TEXT_FIELD: {
                switch (fieldType) {
                    case FIELD_TYPE_BIGINT: {
                        switch (lookupType) {
                            case LOOKUP_TYPE_FILE:
                                return FILE_FIELD;
                            default:
                                return VARCHAR_FIELD;
                        }
                    }
                    case FIELD_TYPE_DATE_TIME:  return DATE_FIELD;
                    case FIELD_TYPE_DECIMAL:  return DECIMAL_FIELD;
                    case FIELD_TYPE_INTEGER:  return INTEGER_FIELD;
                    case FIELD_TYPE_VARCHAR:  {
                        switch (lookupType) {
                            case LOOKUP_TYPE_COLOR: return COLOR_FIELD;
                            case LOOKUP_TYPE_IMAGE: return IMAGE_FIELD;
                            case LOOKUP_TYPE_TEXT_AREA: return TEXT_AREA;
                            case LOOKUP_TYPE_TIME: return TIME_FIELD;
                            default:
                                return VARCHAR_FIELD;
                        }
                    }
                    // Unknown field types under textfield, and unknown display types further down,
                    // fall back to a plain text row.
                    default: return VARCHAR_FIELD;
                }
            }
            case DISPLAY_TYPE_TEXT_AREA: {
                switch (lookupType) {
                    case LOOKUP_TYPE_HTML: return HTML_AREA;
                    default:
                        return TEXT_AREA;
                }
            }
            case DISPLAY_TYPE_CHECKBOX:  return CHECK_BOX;
            case DISPLAY_TYPE_COMBO_BOX:  return COMBO_BOX;
            case DISPLAY_TYPE_LOOK_UP:  return LOOK_UP;
            default:
                return VARCHAR_FIELD;
        }
    }

    /**
     * Replaces a null options with an empty list, then rebuilds the label cache only when the
     * cache is missing or its size differs from options. For example, 3 cached labels and 4
     * options trigger a rebuild, while a new options list with the same count returns the earlier
     * labels.
     */
    public List<String> getOptionLabels() {
        if (options == null)
            options = new ArrayList<>();

        if (optionLabels == null || optionLabels.size() != options.size()) {
            optionLabels = new ArrayList<>();

            for (Option option : options)
                optionLabels.add(option.getLabel());
        }

        return optionLabels;
    }

    /**
     * Uses the same caching as getOptionLabels, but over values. Index i of both lists comes from
     * the same Option when both were built from the current options.
     */
    public List<String> getOptionValues() {
        if (options == null)
            options = new ArrayList<>();

        if (optionValues == null || optionValues.size() != options.size()) {
            optionValues = new ArrayList<>();

            for (Option option : options)
                optionValues.add(option.getValue());
        }

        return optionValues;
    }

    public static int getVarcharField() {
        return VARCHAR_FIELD;
    }

    /**
     * A label and value pair for combo-box choices; the no-arg constructor leaves both as empty
     * strings rather than null.
     */
    public static class Option implements Parcelable {

        private String label = "";
        private String value = "";

        public Option() {
        }

        /**
         * Reads label, then value, in the order writeToParcel writes them; the two methods must
         * change together, or the fields swap.
         */
        public Option(Parcel in) {
            label = in.readString();
            value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable so Android can rebuild Option instances and arrays from a Parcel.
         */
        public static final Creator<Option> CREATOR = new Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel in) {
                return new Option(in);
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Pairs each display kind with a string; getItemType switches on the plain String constants,
     * not on this enum.
     */
    public enum DisplayType {
        TEXT_FIELD(DISPLAY_TYPE_TEXT_FIELD), TEXT_AREA("textArea"), CHECKBOX(DISPLAY_TYPE_CHECKBOX),
        COMBO_BOX(DISPLAY_TYPE_COMBO_BOX), LOOK_UP(DISPLAY_TYPE_LOOK_UP);

        private String value;

        DisplayType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Values expected in fieldRight.
     */
    public static final int FIELD_RIGHT_EDITABLE = 0;
    public static final int FIELD_RIGHT_READ_ONLY = 1;
    public static final int FIELD_RIGHT_HIDDEN = 2;


    public String getDisplayAs() {
        return displayAs;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getFieldRight() {
        return fieldRight;
    }

    public String getFieldType() {
        return fieldType;
    }

    public int getFieldWidth() {
        return fieldWidth;
    }

    public int getLookupFormatId() {
        return lookupFormatId;
    }

    public String getLookupType() {
        return lookupType;
    }

    public BigDecimal getMax() {
        return max;
    }

    public BigDecimal getMin() {
        return min;
    }

    public List<Option> getOptions() {
        return options;
    }

    public int getPrecision() {
        return precision;
    }

    public int getScale() {
        return scale;
    }

    public String getTextValue() {
        return textValue;
    }

    public Object getValue() {
        return value;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isFieldRequired() {
        return fieldRequired;
    }

    public boolean isModified() {
        return modified;
    }

    public void setDisplayAs(String displayAs) {
        this.displayAs = displayAs;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldRequired(boolean fieldRequired) {
        this.fieldRequired = fieldRequired;
    }

    public void setFieldRight(int fieldRight) {
        this.fieldRight = fieldRight;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setFieldWidth(int fieldWidth) {
        this.fieldWidth = fieldWidth;
    }

    public void setLookupFormatId(int lookupFormatId) {
        this.lookupFormatId = lookupFormatId;
    }

    public void setLookupType(String lookupType) {
        this.lookupType = lookupType;
    }

    public void setMax(BigDecimal max) {
        this.max = max;
    }

    public void setMin(BigDecimal min) {
        this.min = min;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Any text change marks the field modified, even when the new text equals the old.
     */
    public void setTextValue(String textValue) {
        this.modified = true;
        this.textValue = textValue;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
