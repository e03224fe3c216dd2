/*
 * Describes one field inside a barcode format through its field, barcodeField, srcField and
 * tarField names, a display order, a Mess value, an AppSettingFooter pattern, and inputField and
 * autoCopy flags. BarcodeFormat keeps these in its lists and single-field slots and parcels them
 * with writeTypedList and writeParcelable, which route through writeToParcel and CREATOR here.
 * BarcodeFormat.getDisplayFields also filters entries by this class's barcodeField and its
 * pattern's field name.
 */
package com.zaldator.m18erptrdg.bean.wms;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.model.Mess;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;

public class FormatField implements Parcelable {

    private String field;

    private String srcField;
    private String tarField;

    private String barcodeField;
    private int order;
    private Mess mess;
    private boolean inputField;
    private boolean autoCopy;
    /**
     * BarcodeFormat.getDisplayFields reads this pattern's field name, so any entry placed in a
     * display list needs a pattern set.
     */
    private AppSettingFooter pattern;

    public String getBarcodeField() {
        return barcodeField;
    }

    public String getField() {
        return field;
    }

    public Mess getMess() {
        return mess;
    }

    public int getOrder() {
        return order;
    }

    public AppSettingFooter getPattern() {
        return pattern;
    }

    public String getSrcField() {
        return srcField;
    }

    public String getTarField() {
        return tarField;
    }

    public boolean isAutoCopy() {
        return autoCopy;
    }

    public boolean isInputField() {
        return inputField;
    }

    public void setAutoCopy(boolean autoCopy) {
        this.autoCopy = autoCopy;
    }

    public void setBarcodeField(String barcodeField) {
        this.barcodeField = barcodeField;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setInputField(boolean inputField) {
        this.inputField = inputField;
    }

    public void setMess(Mess mess) {
        this.mess = mess;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPattern(AppSettingFooter pattern) {
        this.pattern = pattern;
    }

    public void setSrcField(String srcField) {
        this.srcField = srcField;
    }

    public void setTarField(String tarField) {
        this.tarField = tarField;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * srcField and tarField are written last, after pattern; the Parcel constructor reads in this
     * same order, so any change here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.field);
        parcel.writeString(this.barcodeField);
        parcel.writeInt(this.order);
        parcel.writeParcelable(this.mess, i);
        // Each flag is one byte, 1 or 0; the reader treats any non-zero byte as true.
        parcel.writeByte((byte) (this.inputField ? 1 : 0));
        parcel.writeByte((byte) (this.autoCopy ? 1 : 0));
        parcel.writeParcelable(this.pattern, i);
        parcel.writeString(this.srcField);
        parcel.writeString(this.tarField);
    }

    public FormatField() {
    }

    /**
     * Mirrors writeToParcel value for value; a mess or pattern written as null is read back as
     * null.
     */
    public FormatField(Parcel in) {
        this.field = in.readString();
        this.barcodeField = in.readString();
        this.order = in.readInt();
        this.mess = in.readParcelable(Mess.class.getClassLoader());
        this.inputField = in.readByte() != 0;
        this.autoCopy = in.readByte() != 0;
        this.pattern = in.readParcelable(AppSettingFooter.class.getClassLoader());
        this.srcField = in.readString();
        this.tarField = in.readString();
    }

    /**
     * BarcodeFormat uses this creator both for its typed lists via createTypedArrayList and,
     * through the class loader, for its single FormatField values.
     */
    public static final Parcelable.Creator<FormatField> CREATOR = new Parcelable.Creator<FormatField>() {
        @Override
        public FormatField createFromParcel(Parcel source) {
            return new FormatField(source);
        }

        @Override
        public FormatField[] newArray(int size) {
            return new FormatField[size];
        }
    };
}
