/*
 * Holds one barcode format definition: its identity, target module and source type, scan settings,
 * and lists of FormatField entries for included, input, display and basic fields, plus single
 * product, quantity, unit and barcode fields. The same object is a Room row in the barcode_format
 * table and a Parcelable, so it can be loaded from the local database and then handed between
 * Android components. summarizedFields and stockOut are marked @Ignore, so Room neither stores nor
 * restores them, yet both travel through the parcel. getDisplayFields is the only accessor that
 * computes its result; every other getter returns the stored reference.
 */
package com.zaldator.m18erptrdg.bean.wms;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18base.model.Mess;

import java.util.ArrayList;
import java.util.List;

import kotlinx.android.parcel.Parcelize;

import org.jetbrains.annotations.NotNull;

@Parcelize
@Entity(tableName = "barcode_format")
public class BarcodeFormat implements Parcelable, Cloneable {
    @ColumnInfo(name = "id")
    @PrimaryKey
    private long id;
    @ColumnInfo(name = "code")
    private String code;
    @ColumnInfo(name = "desc")
    private String desc;
    @ColumnInfo(name = "be_id")
    private long beId;
    @ColumnInfo(name = "scan_num")
    private long scanNum;
    @ColumnInfo(name = "tar_module")
    private String tarModule;
    @ColumnInfo(name = "tar_module_mess")
    private Mess tarModuleMess;
    @ColumnInfo(name = "source_type")
    private String sourceType;
    @ColumnInfo(name = "source_type_mess")
    private Mess sourceTypeMess;
    /**
     * Stored by Room as a boolean column, but parcelled as a single byte 1 or 0.
     */
    @ColumnInfo(name = "group_scanned")
    private boolean groupScanned;
    @ColumnInfo(name = "action")
    private String action;

    @ColumnInfo(name = "included_fields")
    private List<FormatField> includedFields;
    @ColumnInfo(name = "input_fields")
    private List<FormatField> inputFields;
    @ColumnInfo(name = "display_fields")
    private List<FormatField> displayFields;
    @ColumnInfo(name = "basic_fields")
    private List<FormatField> basicFields;
    /**
     * Not persisted, so a row loaded from the database leaves this null until it is set, although
     * it is written to and read from the parcel.
     */
    @Ignore
    private List<FormatField> summarizedFields;

    @ColumnInfo(name = "pro_field")
    private FormatField proField;
    @ColumnInfo(name = "qty_field")
    private FormatField qtyField;
    @ColumnInfo(name = "unit_field")
    private FormatField unitField;

    @ColumnInfo(name = "input_method")
    private String inputMethod;

    /**
     * Not persisted and starts as true, so every instance built with the no-arg constructor starts
     * with stockOut true. In the parcel it travels only on API 29 and later; below that both sides
     * skip it and the rebuilt object keeps true.
     */
    @Ignore
    private boolean stockOut = true;

    @ColumnInfo(name = "barcode_field")
    private FormatField barcodeField;

    public String getAction() {
        return action;
    }

    public FormatField getBarcodeField() {
        return barcodeField;
    }

    public List<FormatField> getBasicFields() {
        return basicFields;
    }

    public long getBeId() {
        return beId;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Builds a new list on each call, so edits to the result never reach displayFields, and a null
     * or empty displayFields gives an empty list, not null. A field is dropped when its
     * barcodeField is exactly proId, qty or unitId, or when its barcodeField or its pattern's
     * field name contains .proId, .qty or .unitId. Example: barcodeField lot.qty is dropped, while
     * barcodeField lotNo whose pattern field name is lotNo is kept. Every entry needs a non-null
     * barcodeField, pattern and pattern field name, or the call throws NullPointerException.
     */
    public List<FormatField> getDisplayFields() {
        List<FormatField> list = new ArrayList<>();
        if (this.displayFields != null && !this.displayFields.isEmpty()) {
            for (FormatField displayField : this.displayFields) {
                Log.e("test",JSON.toJSONString(displayField));
                // Skip product, quantity and unit fields
                if (!displayField.getBarcodeField().equals("proId") &&
                        !displayField.getBarcodeField().equals("qty") &&
                        !displayField.getBarcodeField().equals("unitId") &&
                        !displayField.getBarcodeField().contains(".proId") &&
                        !displayField.getBarcodeField().contains(".qty") &&
                        !displayField.getBarcodeField().contains(".unitId") &&
                        !displayField.getPattern().getFieldName().contains(".proId") &&
                        !displayField.getPattern().getFieldName().contains(".qty") &&
                        !displayField.getPattern().getFieldName().contains(".unitId")) {
                    list.add(displayField);
                }
            }
        }
        return list;
    }

    public long getId() {
        return id;
    }

    public List<FormatField> getIncludedFields() {
        return includedFields;
    }

    public List<FormatField> getInputFields() {
        return inputFields;
    }

    public String getInputMethod() {
        return inputMethod;
    }

    public FormatField getProField() {
        return proField;
    }



    public FormatField getQtyField() {
        return qtyField;
    }

    public long getScanNum() {
        return scanNum;
    }

    public String getSourceType() {
        return sourceType;
    }

    public Mess getSourceTypeMess() {
        return sourceTypeMess;
    }

    public List<FormatField> getSummarizedFields() {
        return summarizedFields;
    }

    public String getTarModule() {
        return tarModule;
    }

    public Mess getTarModuleMess() {
        return tarModuleMess;
    }

    public FormatField getUnitField() {
        return unitField;
    }

    public boolean isGroupScanned() {
        return groupScanned;
    }

    public boolean isStockOut() {
        return stockOut;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBarcodeField(FormatField barcodeField) {
        this.barcodeField = barcodeField;
    }

    public void setBasicFields(List<FormatField> basicFields) {
        this.basicFields = basicFields;
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplayFields(List<FormatField> displayFields) {
        this.displayFields = displayFields;
    }

    public void setGroupScanned(boolean groupScanned) {
        this.groupScanned = groupScanned;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIncludedFields(List<FormatField> includedFields) {
        this.includedFields = includedFields;
    }

    public void setInputFields(List<FormatField> inputFields) {
        this.inputFields = inputFields;
    }

    public void setInputMethod(String inputMethod) {
        this.inputMethod = inputMethod;
    }

    public void setProField(FormatField proField) {
        this.proField = proField;
    }

    public void setQtyField(FormatField qtyField) {
        this.qtyField = qtyField;
    }

    public void setScanNum(long scanNum) {
        this.scanNum = scanNum;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceTypeMess(Mess sourceTypeMess) {
        this.sourceTypeMess = sourceTypeMess;
    }

    public void setStockOut(boolean stockOut) {
        this.stockOut = stockOut;
    }

    public void setSummarizedFields(List<FormatField> summarizedFields) {
        this.summarizedFields = summarizedFields;
    }

    public void setTarModule(String tarModule) {
        this.tarModule = tarModule;
    }

    public void setTarModuleMess(Mess tarModuleMess) {
        this.tarModuleMess = tarModuleMess;
    }

    public void setUnitField(FormatField unitField) {
        this.unitField = unitField;
    }



    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back in exactly the
     * same order; changing a write here without the matching read there shifts every later value.
     * The Mess values carry the caller's flags, while the four single FormatField values use flags
     * 0.
     */
    @RequiresApi(api = 29)
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeString(this.code);
        parcel.writeString(this.desc);
        parcel.writeLong(this.beId);
        parcel.writeLong(this.scanNum);
        parcel.writeString(this.tarModule);
        parcel.writeParcelable(this.tarModuleMess, i);
        parcel.writeString(this.sourceType);
        parcel.writeParcelable(this.sourceTypeMess, i);
        // The reader turns this back into a boolean with readByte() != 0.
        parcel.writeByte((byte) (this.groupScanned ? 1 : 0));
        parcel.writeString(this.action);

        // writeTypedList records a null list distinctly from an empty one, so createTypedArrayList
        // on the read side returns null for null and an empty list for empty.
        parcel.writeTypedList(this.includedFields);
        parcel.writeTypedList(this.inputFields);
        parcel.writeTypedList(this.displayFields);
        parcel.writeTypedList(this.basicFields);
        parcel.writeTypedList(this.summarizedFields);

        parcel.writeParcelable(this.proField, 0);

        parcel.writeParcelable(this.qtyField, 0);

        parcel.writeParcelable(this.unitField, 0);

        parcel.writeString(this.inputMethod);

        parcel.writeParcelable(this.barcodeField, 0);

        // writeBoolean exists only from API 29, and the reader uses the same SDK check, so both
        // sides always agree on whether this value is present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            parcel.writeBoolean(this.stockOut);
    }

    /**
     * super.clone here is Object.clone, which makes a shallow copy: the clone shares the same
     * lists and the same FormatField and Mess objects as the original, so editing a shared list
     * changes both.
     */
    @NonNull
    @NotNull
    @Override
    public BarcodeFormat clone() throws CloneNotSupportedException {
        return (BarcodeFormat) super.clone();
    }

    /**
     * Leaves every reference field null, every number 0 and stockOut true.
     */
    public BarcodeFormat() {

    }


    /**
     * Reads values in the order writeToParcel wrote them; both methods must be changed together.
     */
    public BarcodeFormat(Parcel in) {
        this.id = in.readLong();
        this.code = in.readString();
        this.desc = in.readString();
        this.beId = in.readLong();
        this.scanNum = in.readLong();
        this.tarModule = in.readString();
        this.tarModuleMess = in.readParcelable(Mess.class.getClassLoader());
        this.sourceType = in.readString();
        this.sourceTypeMess = in.readParcelable(Mess.class.getClassLoader());
        this.groupScanned = in.readByte() != 0;
        this.action = in.readString();

        this.includedFields = in.createTypedArrayList(FormatField.CREATOR);
        this.inputFields = in.createTypedArrayList(FormatField.CREATOR);
        this.displayFields = in.createTypedArrayList(FormatField.CREATOR);
        this.basicFields = in.createTypedArrayList(FormatField.CREATOR);
        this.summarizedFields = in.createTypedArrayList(FormatField.CREATOR);

        this.proField = in.readParcelable(FormatField.class.getClassLoader());

        this.qtyField = in.readParcelable(FormatField.class.getClassLoader());

        this.unitField = in.readParcelable(FormatField.class.getClassLoader());

        this.inputMethod = in.readString();
        this.barcodeField = in.readParcelable(FormatField.class.getClassLoader());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            this.stockOut = in.readBoolean();
    }

    /**
     * Android looks this field up by name when unparcelling; createFromParcel simply runs the
     * Parcel constructor.
     */
    public static final Creator<BarcodeFormat> CREATOR = new Creator<BarcodeFormat>() {
        @RequiresApi(api = 29)
        @Override
        public BarcodeFormat createFromParcel(Parcel source) {
            return new BarcodeFormat(source);
        }

        @Override
        public BarcodeFormat[] newArray(int size) {
            return new BarcodeFormat[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
