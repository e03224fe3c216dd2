/*
 * Holds one attendance regulation record as a parcelable search-list bean: a long id plus code,
 * descriptions, log-point settings, day-type requirements, exclusion minutes, formula and
 * last-modify date, all kept as plain strings. The no-argument constructor serves JSON mapping or
 * manual building. The Parcel constructor and writeToParcel carry the same fields across Android
 * component boundaries. Both read and write in one fixed order after the inherited SearchBean
 * state, so adding a field means editing both of them together. getDescAndCode supplies the
 * display text, preferring stDesc.
 */
package com.zaldator.m18leaveessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.FormatUtils;

public class AttRegula extends SearchBean {

    /**
     * Record key, returned by both getId and getKeyId.
     */
    private long id;
    private String code;
    private String desc;
    private String stDesc;

    private String effLogPoint;
    private String effLogPointOnDuty;
    private String effLogPointOffDuty;
    private String filterLessThan;
    private String type;
    private String workDayReq;
    private String restDayReq;
    private String holiDayReq;
    private String excludeMin;
    private String formula;
    private String lastModifyDate;

    /**
     * Turns on the inherited showKeyDesc flag; CompLeaveSetup sets the same flag to false instead.
     */
    public AttRegula() {
        showKeyDesc = true;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns stDesc when it has at least one character. A null or empty stDesc falls back to
     * FormatUtils.appendParenthesized(desc, code); for example, stDesc "" with desc "Normal" and
     * code "N1" takes the fallback branch.
     */
    public String getDescAndCode() {
        if (stDesc != null && !stDesc.isEmpty()) {
            return stDesc;
        } else {
            return FormatUtils.appendParenthesized(desc, code);
        }
    }

    public String getEffLogPoint() {
        return effLogPoint;
    }

    public String getEffLogPointOffDuty() {
        return effLogPointOffDuty;
    }

    public String getEffLogPointOnDuty() {
        return effLogPointOnDuty;
    }

    public String getExcludeMin() {
        return excludeMin;
    }

    public String getFilterLessThan() {
        return filterLessThan;
    }

    public String getFormula() {
        return formula;
    }

    public String getHoliDayReq() {
        return holiDayReq;
    }

    public long getId() {
        return id;
    }

    /**
     * Reports the same value as getId to the SearchBean base.
     */
    @Override
    public long getKeyId() {
        return id;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public String getRestDayReq() {
        return restDayReq;
    }

    public String getStDesc() {
        return stDesc;
    }

    public String getType() {
        return type;
    }

    public String getWorkDayReq() {
        return workDayReq;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEffLogPoint(String effLogPoint) {
        this.effLogPoint = effLogPoint;
    }

    public void setEffLogPointOffDuty(String effLogPointOffDuty) {
        this.effLogPointOffDuty = effLogPointOffDuty;
    }

    public void setEffLogPointOnDuty(String effLogPointOnDuty) {
        this.effLogPointOnDuty = effLogPointOnDuty;
    }

    public void setExcludeMin(String excludeMin) {
        this.excludeMin = excludeMin;
    }

    public void setFilterLessThan(String filterLessThan) {
        this.filterLessThan = filterLessThan;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setHoliDayReq(String holiDayReq) {
        this.holiDayReq = holiDayReq;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public void setRestDayReq(String restDayReq) {
        this.restDayReq = restDayReq;
    }

    public void setStDesc(String stDesc) {
        this.stDesc = stDesc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkDayReq(String workDayReq) {
        this.workDayReq = workDayReq;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited state goes first, then each field in declaration order. The Parcel
        // constructor reads them back in exactly this order, so moving a line on either side
        // shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.code);
        dest.writeString(this.desc);
        dest.writeString(this.stDesc);
        dest.writeString(this.effLogPoint);
        dest.writeString(this.effLogPointOnDuty);
        dest.writeString(this.effLogPointOffDuty);
        dest.writeString(this.filterLessThan);
        dest.writeString(this.type);
        dest.writeString(this.workDayReq);
        dest.writeString(this.restDayReq);
        dest.writeString(this.holiDayReq);
        dest.writeString(this.excludeMin);
        dest.writeString(this.formula);
        dest.writeString(this.lastModifyDate);
    }

    /**
     * Reads back what writeToParcel wrote: super(in) consumes the inherited state, then id is
     * read, then the 14 strings in the same order.
     */
    public AttRegula(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.code = in.readString();
        this.desc = in.readString();
        this.stDesc = in.readString();
        this.effLogPoint = in.readString();
        this.effLogPointOnDuty = in.readString();
        this.effLogPointOffDuty = in.readString();
        this.filterLessThan = in.readString();
        this.type = in.readString();
        this.workDayReq = in.readString();
        this.restDayReq = in.readString();
        this.holiDayReq = in.readString();
        this.excludeMin = in.readString();
        this.formula = in.readString();
        this.lastModifyDate = in.readString();
    }

    /**
     * Returns 0 because nothing written into the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract needs this; createFromParcel delegates to the Parcel constructor,
     * and newArray allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AttRegula> CREATOR = new Parcelable.Creator<AttRegula>() {
        @Override
        public AttRegula createFromParcel(Parcel source) {
            return new AttRegula(source);
        }

        @Override
        public AttRegula[] newArray(int size) {
            return new AttRegula[size];
        }
    };
}
