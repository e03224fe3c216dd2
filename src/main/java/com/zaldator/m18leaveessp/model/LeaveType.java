/*
 * Describes a leave type for search and selection lists: id, code, descriptions, day and holiday
 * settings, two disable flags, ad hoc rounding values and an optional entitle type. It overrides
 * SearchBean hooks to supply a key id and a single descAndCode key, and it appends its own fields
 * to the base class's Parcelable form.
 */
package com.zaldator.m18leaveessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.FormatUtils;

import java.util.LinkedHashMap;

public class LeaveType extends SearchBean {

    private long id;
    private String code;
    private String desc;
    private String saturday;
    private String sunday;
    private String holiday;
    private String holidayType;
    private String exRest;
    private int disableAdHoc = 0;
    private int disableAMPM = 0;
    private String stDesc;
    private EntitleType entitleType;
    private String adhocRoundingcomb = "";
    private double adhocRoundingnum = 0.0;

    public LeaveType() {
    }

    /**
     * Calls super(in) first because writeToParcel writes the SearchBean fields before its own; the
     * reads that follow keep the write order. entitleType is neither written nor read, so an
     * instance rebuilt from a Parcel has a null entitle type.
     */
    public LeaveType(Parcel in) {
        super(in);
        id = in.readLong();
        code = in.readString();
        desc = in.readString();
        saturday = in.readString();
        sunday = in.readString();
        holiday = in.readString();
        holidayType = in.readString();
        exRest = in.readString();
        disableAdHoc = in.readInt();
        disableAMPM = in.readInt();
        stDesc = in.readString();
        adhocRoundingcomb = in.readString();
        adhocRoundingnum = in.readDouble();
    }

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

    public String getAdhocRoundingcomb() {
        return adhocRoundingcomb;
    }

    public double getAdhocRoundingnum() {
        return adhocRoundingnum;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Builds a one-entry key map and stores it in the inherited keyDescMap field. The key
     * descAndCode matches the getDescAndCode bean property, its value is left empty, and
     * LinkedHashMap keeps entries in insertion order.
     */
    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("descAndCode", "");
        keyDescMap = map;
    }

    /**
     * Returns stDesc when it is neither null nor empty; otherwise it falls back to
     * FormatUtils.appendParenthesized(desc, code). An empty stDesc therefore counts as absent, the
     * same as null.
     */
    public String getDescAndCode() {
        return (stDesc == null || stDesc.isEmpty()) ? FormatUtils.appendParenthesized(desc, code) : stDesc;
    }

    public int getDisableAMPM() {
        return disableAMPM;
    }

    public int getDisableAdHoc() {
        return disableAdHoc;
    }

    public EntitleType getEntitleType() {
        return entitleType;
    }

    public String getExRest() {
        return exRest;
    }

    public String getHoliday() {
        return holiday;
    }

    public String getHolidayType() {
        return holidayType;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the same id as getId, as the SearchBean key.
     */
    @Override
    public long getKeyId() {
        return id;
    }

    public String getSaturday() {
        return saturday;
    }

    public String getStDesc() {
        return stDesc;
    }

    public String getSunday() {
        return sunday;
    }

    public void setAdhocRoundingcomb(String adhocRoundingcomb) {
        this.adhocRoundingcomb = adhocRoundingcomb;
    }

    public void setAdhocRoundingnum(double adhocRoundingnum) {
        this.adhocRoundingnum = adhocRoundingnum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisableAMPM(int disableAMPM) {
        this.disableAMPM = disableAMPM;
    }

    public void setDisableAdHoc(int disableAdHoc) {
        this.disableAdHoc = disableAdHoc;
    }

    public void setEntitleType(EntitleType entitleType) {
        this.entitleType = entitleType;
    }

    public void setExRest(String exRest) {
        this.exRest = exRest;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public void setStDesc(String stDesc) {
        this.stDesc = stDesc;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }

    /**
     * Must stay in step with the Parcel constructor: base class fields first, then these in the
     * same order. Ints and the double use matching typed writes, so changing a field's type means
     * changing both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(code);
        dest.writeString(desc);
        dest.writeString(saturday);
        dest.writeString(sunday);
        dest.writeString(holiday);
        dest.writeString(holidayType);
        dest.writeString(exRest);
        dest.writeInt(disableAdHoc);
        dest.writeInt(disableAMPM);
        dest.writeString(stDesc);
        dest.writeString(adhocRoundingcomb);
        dest.writeDouble(adhocRoundingnum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain holder for an entitle type's id, code, description and unit. It is not Parcelable, and
     * LeaveType does not write it to a Parcel.
     */
    public static class EntitleType {
        private long id;
        private String code;
        private String desc;
        private String uom;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public long getId() {
            return id;
        }

        public String getUom() {
            return uom;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setUom(String uom) {
            this.uom = uom;
        }
    }
}
