/*
 * Holds one leave type as a search bean that can be passed in a Parcel, with its key id, code,
 * description and display flags. getDescAndCode builds the label adapters show, and initKeyDescMap
 * registers that label as the single search key. writeToParcel and the Parcel constructor must
 * keep the same field order to restore the same values.
 */
package com.zaldator.m18roster.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.FormatUtils;

import java.util.LinkedHashMap;

public class LeaveType extends SearchBean {
    public String code;
    public String desc;
    public String extraInfo;
    /**
     * amount, hint, extraInfo, displayName, category and leaveUnit are not written to the Parcel,
     * so after a round trip they are back at their defaults.
     */
    public double amount;
    public String hint;
    public String displayName;

    public double getAmount() {
        return amount;
    }

    public LeaveTypeCategory getCategory() {
        return category;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHint() {
        return hint;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public LeaveType(){
        super();
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public LeaveTypeCategory category;

    public static class LeaveTypeCategory {
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String note;
    public String groupName;
    public String colorCode;
    public String iconName;
    public String shortCode;
    /**
     * disableAdHoc and disableAMPM are plain ints exposed without being turned into booleans;
     * callers decide how to read them.
     */
    public int disableAdHoc;
    public int disableAMPM;
    public long keyId;
    /**
     * When it is non-empty this overrides the computed desc-and-code label.
     */
    public String cachedDescAndCode;

    /**
     * Returns the cached label when set, otherwise desc followed by code in parentheses, as built
     * by FormatUtils.appendParenthesized.
     */
    public String getDescAndCode() {
        if (cachedDescAndCode != null && !cachedDescAndCode.isEmpty()) {
            return cachedDescAndCode;
        }
        return FormatUtils.appendParenthesized(desc, code);
    }

    public int getDisableAMPM() {
        return disableAMPM;
    }

    public int getDisableAdHoc() {
        return disableAdHoc;
    }

    /**
     * getId and getKeyId both return keyId, so the two stay equal.
     */
    public long getId() {
        return keyId;
    }

    @Override
    public long getKeyId() {
        return keyId;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> keyValues = new LinkedHashMap<>();
        keyValues.put("descAndCode", "");
        keyDescMap = keyValues;
    }

    /**
     * Needed for Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<LeaveType> CREATOR = new Parcelable.Creator<LeaveType>() {
        @Override
        public LeaveType createFromParcel(Parcel in) {
            return new LeaveType(in);
        }

        @Override
        public LeaveType[] newArray(int size) {
            return new LeaveType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parent state is written first, matching super(in) in the reading constructor, then the
        // fields in the exact order they are read back.
        super.writeToParcel(parcel, i);
        parcel.writeLong(this.keyId);
        parcel.writeString(this.code);
        parcel.writeString(this.desc);
        parcel.writeString(this.note);
        parcel.writeString(this.groupName);
        parcel.writeString(this.colorCode);
        parcel.writeString(this.iconName);
        parcel.writeString(this.shortCode);
        parcel.writeInt(this.disableAdHoc);
        parcel.writeInt(this.disableAMPM);
        parcel.writeString(this.cachedDescAndCode);
    }

    public LeaveType(Parcel in) {
        // The reads must match writeToParcel one for one; any reorder would shift each later value
        // into the wrong field.
        super(in);
        this.keyId = in.readLong();
        this.code = in.readString();
        this.desc = in.readString();
        this.note = in.readString();
        this.groupName = in.readString();
        this.colorCode = in.readString();
        this.iconName = in.readString();
        this.shortCode = in.readString();
        this.disableAdHoc = in.readInt();
        this.disableAMPM = in.readInt();
        this.cachedDescAndCode = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are stored, so 0 is returned.
        return 0;
    }

    public String leaveUnit;

    public String getLeaveUnit() {
        return leaveUnit;
    }
}
