/*
 * Describes one field of a settings form: name, label, data type, display mode, lookup type,
 * numeric limits, selectable options, access code, value and dynamic conditions. getItemType turns
 * the displayAs, fieldType and lookupType strings into one of the integer view-type constants, so
 * a multi-type list can pick a layout for each field. Option labels and values are built from the
 * options list on demand and cached. writeToParcel writes a fixed subset of fields, and the Parcel
 * constructor reads them back in the same order; the nested conds and Option types are parcelled
 * the same way.
 */
package com.zaldator.m18base.model.appsetting;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaldator.m18base.model.searchbean.base.SearchBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppSettingFooter implements MultiItemEntity, Parcelable {
    /**
     * View-type codes returned by getItemType. They are not in numeric order (TIME_FIELD is 13,
     * DATE_FIELD_ALL is 14), and each must stay distinct because the list uses them to tell item
     * layouts apart.
     */
    public static final int VARCHAR_FIELD = 1;
    public static final int DATE_FIELD = 2;
    public static final int TIME_FIELD = 13;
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
    public static final int TEXT_VIEW_FIELD = 16;
    public static final int SIGNATURE_VIEW = 17;
    public static final int MAP_VIEW = 18;
    public static final int TIME_LOG_VIEW = 19;
    public static final int ZALDATOR_COMBO_BOX_VIEW = 20;
    public static final int DATE_FIELD_ALL = 14;
    /**
     * displayAs values that getItemType matches exactly and case-sensitively; it also matches
     * literals such as "map", "html", "time", "workflow", "signature", "logTime" and "color".
     */
    public static final String DISPLAY_TYPE_TEXT_FIELD = "textfield";
    public static final String DISPLAY_TYPE_COMBO_BOX = "combobox";
    public static final String DISPLAY_TYPE_ZALDATOR_COMBO_BOX = "zaldatorCombobox";
    public static final String DISPLAY_TYPE_DATE = "date";
    public static final String DISPLAY_TYPE_CHECKBOX = "checkbox";
    public static final String DISPLAY_TYPE_TEXT_AREA = "textarea";
    public static final String DISPLAY_TYPE_FILE = "file";
    public static final String DISPLAY_TYPE_IMAGE = "image";
    public static final String DISPLAY_TYPE_NUMBER = "number";
    public static final String DISPLAY_TYPE_LOOK_UP = "lookup";
    public static final int FIELD_RIGHT_EDITABLE = 0;
    public static final int FIELD_RIGHT_READ_ONLY = 1;
    public static final int FIELD_RIGHT_HIDDEN = 2;
    /**
     * fieldType values that getItemType checks only when displayAs is "textfield", "image" or
     * empty.
     */
    public static final String FIELD_TYPE_VARCHAR = "varchar";
    public static final String FIELD_TYPE_DATE_TIME = "datetime";
    public static final String FIELD_TYPE_INTEGER = "integer";
    public static final String FIELD_TYPE_DECIMAL = "decimal";
    public static final String FIELD_TYPE_BIGINT = "bigint";
    /**
     * lookupType values that narrow the view type once displayAs and fieldType are known.
     */
    public static final String LOOKUP_TYPE_IMAGE = "imgCode";
    public static final String LOOKUP_TYPE_HTML = "html";
    public static final String LOOKUP_TYPE_TEXT_AREA = "charMax";
    public static final String LOOKUP_TYPE_FILE = "fileId";
    public static final String LOOKUP_TYPE_TIME = "time";
    public static final String LOOKUP_TYPE_COLOR = "color";
    public static final Parcelable.Creator<AppSettingFooter> CREATOR = new Parcelable.Creator<AppSettingFooter>() {
        // The annotation mirrors the one on the Parcel constructor that this method calls.
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public AppSettingFooter createFromParcel(Parcel source) {
            return new AppSettingFooter(source);
        }

        @Override
        public AppSettingFooter[] newArray(int size) {
            return new AppSettingFooter[size];
        }
    };

    private String fieldName;
    private String fieldLabel;
    /**
     * fieldType, displayAs and lookupType start as "" because getItemType switches on them, and a
     * switch on a null String throws NullPointerException; a setter or a parcel can still put null
     * back into them.
     */
    private String fieldType = "";
    private int fieldWidth;
    private int precision;
    private int scale;
    private BigDecimal min;
    private BigDecimal max;
    private String displayAs = "";
    private String lookupType = "";
    private int lookupFormatId;
    private ArrayList<Option> options;
    private boolean fieldRequired;
    private int fieldRight;
    /**
     * fieldValue and value are two separate slots; neither is written to the parcel, so both are
     * null after unparcelling.
     */
    private Object fieldValue;
    private String bDesc = "";
    private String dDesc = "";
    private Object value;
    /**
     * fastjson also fills this flag from a JSON key named "editable".
     */
    @JSONField(alternateNames = "editable")
    private boolean isEdit = true;
    /**
     * Starts true, and both dDesc setters set it to true again; setModified is the only place in
     * this class that can clear it.
     */
    private boolean modified = true; //for check the node is modified after get.

    private boolean hideLabel = false;
    //generated from options when requested
    private ArrayList<String> optionLabels;
    private ArrayList<String> optionValues;
    private String fieldInfo = "";
    private String textColor = "#000000";
    private boolean appEdit = false;
    private List<conds> conds; // dynamic condition
    private int displaySeq = 0;
    private boolean isTms = false;
    private boolean isUnique = false;
    private String textHint = "";

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * made on the other, or every later field is read from the wrong bytes. Fields that are not
     * parcelled (value, fieldValue, modified, hideLabel, textColor, appEdit, displaySeq, isTms)
     * keep their initializer values.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public AppSettingFooter(Parcel in) {
        fieldName = in.readString();
        fieldLabel = in.readString();
        fieldType = in.readString();
        fieldWidth = in.readInt();
        precision = in.readInt();
        scale = in.readInt();
        // BigDecimal is not Parcelable, so min and max travel as Serializable and are cast back
        // here.
        min = (BigDecimal) in.readSerializable();
        max = (BigDecimal) in.readSerializable();
        displayAs = in.readString();
        lookupType = in.readString();
        lookupFormatId = in.readInt();
        // readList fills an existing list, so the targets must not be null
        options = new ArrayList<>();
        in.readList(options, Option.class.getClassLoader());
        optionLabels = new ArrayList<>();
        in.readList(optionLabels, ArrayList.class.getClassLoader());
        optionValues = new ArrayList<>();
        in.readList(optionValues, ArrayList.class.getClassLoader());
        // Booleans are stored as one byte; any non-zero byte reads as true.
        fieldRequired = in.readByte() != 0;
        fieldRight = in.readInt();
        bDesc = in.readString();
        dDesc = in.readString();
        isEdit = in.readByte() != 0;
        fieldInfo = in.readString();
        conds = new ArrayList<>();
        in.readList(conds, AppSettingFooter.conds.class.getClassLoader());
        isUnique = in.readByte() != 0;
        textHint = in.readString();
    }

    public AppSettingFooter() {
    }

    public String getBDesc() {
        return bDesc;
    }

    public List<conds> getConds() {
        return conds;
    }

    public String getDDesc() {
        return dDesc;
    }

    public String getDisplayAs() {
        return displayAs;
    }

    public int getDisplaySeq() {
        return displaySeq;
    }

    public String getFieldInfo() {
        return fieldInfo;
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

    public Object getFieldValue() {
        return fieldValue;
    }

    public int getFieldWidth() {
        return fieldWidth;
    }

    /**
     * Checks signature first: when fieldName is set, any displayAs that contains "signature"
     * ignoring case, such as "eSignature", gives SIGNATURE_VIEW before the switch runs. Otherwise
     * the switch works on displayAs, and for "textfield" or "image" it goes on to fieldType and
     * then lookupType. For example, "textfield" with "varchar" and "color" gives COLOR_FIELD (10),
     * and "textfield" with "bigint" and "" gives IMAGE_FIELD (11). Any displayAs that is not
     * matched gives VARCHAR_FIELD.
     */
    @Override
    public int getItemType() {
        if (fieldName != null && displayAs.toLowerCase(Locale.ROOT).contains("signature")) {
            return AppSettingFooter.SIGNATURE_VIEW;
        }
        switch (displayAs) {
            case DISPLAY_TYPE_ZALDATOR_COMBO_BOX:
                return ZALDATOR_COMBO_BOX_VIEW;
            case DISPLAY_TYPE_CHECKBOX:
                return CHECK_BOX;
            case DISPLAY_TYPE_NUMBER:
                return DECIMAL_FIELD;
            case DISPLAY_TYPE_COMBO_BOX:
                return COMBO_BOX;
            case DISPLAY_TYPE_LOOK_UP:
                return LOOK_UP;
            case "map":
                return MAP_VIEW;
            case DISPLAY_TYPE_TEXT_AREA:
                // A textarea whose lookupType is "html" becomes HTML_AREA; every other lookupType,
                // including "", stays TEXT_AREA.
                return !LOOKUP_TYPE_HTML.equals(lookupType) ? AppSettingFooter.TEXT_AREA : AppSettingFooter.HTML_AREA;
            case "html":
                return AppSettingFooter.HTML_AREA;
            case "time":
                return TIME_FIELD;
            case "workflow":
                return TEXT_VIEW_FIELD;
            case DISPLAY_TYPE_FILE:
                return FILE_FIELD;
            case "signature":
                return SIGNATURE_VIEW;
            case "logTime":
                return TIME_LOG_VIEW;
            // An empty displayAs falls back to fieldType: "datetime" gives DATE_FIELD and any
            // other type gives VARCHAR_FIELD.
            case "":
                if (fieldType.equals(FIELD_TYPE_DATE_TIME)) {
                    return DATE_FIELD;
                }
                return VARCHAR_FIELD;
            case DISPLAY_TYPE_DATE:
            case "datetime":
                // Only the exact, case-sensitive lookupType "ALL" selects DATE_FIELD_ALL.
                return "ALL".equals(lookupType) ? DATE_FIELD_ALL : DATE_FIELD;
            case "color":
                return AppSettingFooter.COLOR_FIELD;
            case DISPLAY_TYPE_TEXT_FIELD:
            case DISPLAY_TYPE_IMAGE:
                switch (fieldType) {
                    case FIELD_TYPE_VARCHAR:
                        switch (lookupType) {
                            case LOOKUP_TYPE_TIME:
                                return TIME_FIELD;
                            case LOOKUP_TYPE_COLOR:
                                return AppSettingFooter.COLOR_FIELD;
                            case LOOKUP_TYPE_TEXT_AREA:
                                return AppSettingFooter.TEXT_AREA;
                            case LOOKUP_TYPE_IMAGE:
                                return AppSettingFooter.IMAGE_FIELD;
                            default:
                                // image fields fall back to an image field, text fields to plain text
                                return DISPLAY_TYPE_IMAGE.equals(displayAs) ? AppSettingFooter.IMAGE_FIELD : VARCHAR_FIELD;
                        }
                    // A bigint field is a file only when lookupType is "fileId"; any other
                    // lookupType, including "", is shown as an image.
                    case FIELD_TYPE_BIGINT:
                        if (LOOKUP_TYPE_FILE.equals(lookupType)) {
                            return AppSettingFooter.FILE_FIELD;
                        }
                        return AppSettingFooter.IMAGE_FIELD;

                    case FIELD_TYPE_DECIMAL:
                        return DECIMAL_FIELD;
                    case FIELD_TYPE_DATE_TIME:
                        return "ALL".equals(lookupType) ? DATE_FIELD_ALL : DATE_FIELD;
                    case FIELD_TYPE_INTEGER:
                        return INTEGER_FIELD;
                    default:
                        return VARCHAR_FIELD;
                }
            default:
                return VARCHAR_FIELD;
        }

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

    /**
     * Never returns null: a null options list is first replaced with an empty one. Because the
     * cache is checked only by size, changing an Option's label in place while the count stays the
     * same returns the old labels. If options grows from 2 to 3 entries, the size check fails and
     * all 3 labels are rebuilt.
     */
    public ArrayList<String> getOptionLabels() {
        if (options == null) {
            options = new ArrayList<>();
        }
        if (optionLabels == null ||
                optionLabels.size() != options.size()) {
            optionLabels = new ArrayList<>();
            for (Option option : options) {
                optionLabels.add(option.getLabel());
            }
        }
        return optionLabels;
    }

    /**
     * Follows the same null and size rules as getOptionLabels, but collects each Option's value.
     */
    public ArrayList<String> getOptionValues() {
        if (options == null) {
            options = new ArrayList<>();
        }
        if (optionValues == null ||
                optionValues.size() != options.size()) {
            optionValues = new ArrayList<>();
            for (Option option : options) {
                optionValues.add(option.getValue());
            }
        }
        return optionValues;
    }

    /**
     * Unlike the two derived getters, this can return null when options was never set.
     */
    public ArrayList<Option> getOptions() {
        return options;
    }

    public int getPrecision() {
        return precision;
    }

    public int getScale() {
        return scale;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextHint() {
        return textHint;
    }

    public Object getValue() {
        return value;
    }

    /**
     * getbDesc and getBDesc read the same field, and the matching setters write it, so either
     * spelling gives the same result.
     */
    public String getbDesc() {
        return bDesc;
    }

    public String getdDesc() {
        return dDesc;
    }

    public boolean isAppEdit() {
        return appEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isFieldRequired() {
        return fieldRequired;
    }

    public boolean isHideLabel() {
        return hideLabel;
    }

    public boolean isModified() {
        return modified;
    }

    public boolean isTms() {
        return isTms;
    }

    public boolean isUnique() {
        return isUnique;
    }

    public void setAppEdit(boolean appEdit) {
        this.appEdit = appEdit;
    }

    public void setBDesc(String bDesc) {
        this.bDesc = bDesc;
    }

    public void setConds(List<conds> conds) {
        this.conds = conds;
    }

    /**
     * Setting dDesc marks the field as modified; the bDesc setters do not touch the flag.
     */
    public void setDDesc(String dDesc) {
        this.modified = true;
        this.dDesc = dDesc;
    }

    public void setDisplayAs(String displayAs) {
        this.displayAs = displayAs;
    }

    public void setDisplaySeq(int displaySeq) {
        this.displaySeq = displaySeq;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setFieldInfo(String fieldInfo) {
        this.fieldInfo = fieldInfo;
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

    public void setFieldValue(Object fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setFieldWidth(int fieldWidth) {
        this.fieldWidth = fieldWidth;
    }

    public void setHideLabel(boolean hideLabel) {
        this.hideLabel = hideLabel;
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

    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextHint(String textHint) {
        this.textHint = textHint;
    }

    public void setTms(boolean tms) {
        isTms = tms;
    }

    public void setUnique(boolean unique) {
        isUnique = unique;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setbDesc(String bDesc) {
        this.bDesc = bDesc;
    }

    public void setdDesc(String dDesc) {
        this.modified = true;
        this.dDesc = dDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract with the Parcel constructor. The string caches optionLabels and
     * optionValues are written as they stand, and may be null if their getters were never called.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldName);
        dest.writeString(fieldLabel);
        dest.writeString(fieldType);
        dest.writeInt(fieldWidth);
        dest.writeInt(precision);
        dest.writeInt(scale);
        dest.writeSerializable(min);
        dest.writeSerializable(max);
        dest.writeString(displayAs);
        dest.writeString(lookupType);
        dest.writeInt(lookupFormatId);
        // writeList parcels each Option and each conds through its own writeToParcel.
        dest.writeList(options);
        dest.writeList(optionLabels);
        dest.writeList(optionValues);
        dest.writeByte((byte) (fieldRequired ? 1 : 0));
        dest.writeInt(fieldRight);
        dest.writeString(bDesc);
        dest.writeString(dDesc);
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeString(fieldInfo);
        dest.writeList(conds);
        dest.writeByte((byte) (isUnique ? 1 : 0));
        dest.writeString(textHint);
    }

    /**
     * Returns VARCHAR_FIELD, which is 1.
     */
    public static int getVarcharField() {
        return AppSettingFooter.VARCHAR_FIELD;
    }

    /**
     * One dynamic condition made of three strings: a left field, an operator and a right field.
     * Each starts as "", and the write and read order is leftField, operator, rightField.
     */
    public static class conds implements Parcelable {
        private String leftField = "";
        private String operator = "";
        private String rightField = "";

        public conds() {
        }

        public String getLeftField() {
            return leftField;
        }

        public String getOperator() {
            return operator;
        }

        public String getRightField() {
            return rightField;
        }

        public void setLeftField(String leftField) {
            this.leftField = leftField;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setRightField(String rightField) {
            this.rightField = rightField;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(leftField);
            dest.writeString(operator);
            dest.writeString(rightField);
        }

        public conds(Parcel in) {
            leftField = in.readString();
            operator = in.readString();
            rightField = in.readString();
        }

        public static final Creator<conds> CREATOR = new Creator<conds>() {
            @Override
            public conds createFromParcel(Parcel in) {
                return new conds(in);
            }

            @Override
            public conds[] newArray(int size) {
                return new conds[size];
            }
        };
    }

    /**
     * getItemType compares against the DISPLAY_TYPE_ strings and never uses this enum; TEXT_AREA
     * ("textArea") and LOOK_UP ("onLookupField") are spelled differently from those strings.
     */
    public enum DisplayType {
        TEXT_FIELD("textfield"),
        TEXT_AREA("textArea"),
        CHECKBOX("checkbox"),
        COMBO_BOX("combobox"),
        LOOK_UP("onLookupField");

        private String value;

        DisplayType(String text) {
            this.value = text;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One selectable choice for a combo box or lookup field. Its parcel order is label, value, id,
     * which differs from the constructor's argument order but matches the Parcel constructor.
     */
    public static class Option extends SearchBean {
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
        private long id;
        private String label = "";
        private String value = "";

        public Option() {
        }

        public long getId() {
            return id;
        }

        /**
         * Supplies the SearchBean key from this option's id.
         */
        @Override
        public long getKeyId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeString(value);
            dest.writeLong(id);
        }

        public Option(long id, String label, String value) {
            this.id = id;
            this.label = label;
            this.value = value;
        }

        public Option(Parcel in) {
            label = in.readString();
            value = in.readString();
            id = in.readLong();
        }
    }

}
