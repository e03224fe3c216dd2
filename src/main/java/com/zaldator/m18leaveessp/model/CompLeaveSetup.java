/*
 * Represents a compensation leave setup as a parcelable search-list bean, holding id, code,
 * description, unit and rounding settings. The alternateNames on each field let fastjson fill it
 * from more than one JSON key, so records using either key style map to the same fields. The
 * Parcel constructor and writeToParcel move the same six fields after the inherited state.
 * initKeyDescMap gives the inherited keyDescMap a single entry.
 */
package com.zaldator.m18leaveessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.ResourceHelper;

import java.util.LinkedHashMap;

public class CompLeaveSetup extends SearchBean {
    /**
     * A JSON key of either "st_id" or "id" fills stId; code and desc below follow the same
     * pattern.
     */
    @JSONField(alternateNames = {"st_id", "id"})
    private long stId;
    @JSONField(alternateNames = {"st_code", "code"})
    private String stCode;
    @JSONField(alternateNames = {"st_desc", "desc"})
    private String stDesc;
    /**
     * The dotted key is matched as one literal name, so either that key or plain "uom" sets this
     * field.
     */
    @JSONField(alternateNames = {"compleavesetup.enttypeid.entitletype.uom", "uom"})
    private String uom;
    /**
     * Rounding settings arrive under the keys roundingcombo and roundingnum as well as their own
     * field names.
     */
    @JSONField(alternateNames = "roundingcombo")
    private String roundMethod;
    @JSONField(alternateNames = "roundingnum")
    private double roundingNum;

    /**
     * Turns off the inherited showKeyDesc flag, unlike AttRegula.
     */
    public CompLeaveSetup() {
        showKeyDesc = false;
    }

    /**
     * Returns only stDesc, without the code, so a null stDesc yields null.
     */
    public String getDescAndCode() {
        return getStDesc();
    }

    @Override
    public long getKeyId() {
        return stId;
    }

    public String getRoundMethod() {
        return roundMethod;
    }

    public double getRoundingNum() {
        return roundingNum;
    }

    public String getStCode() {
        return stCode;
    }

    public String getStDesc() {
        return stDesc;
    }

    public long getStId() {
        return stId;
    }

    public String getUom() {
        return uom;
    }

    /**
     * Builds a one-entry LinkedHashMap that maps the descAndCode property to the localized
     * description label, and stores it in the inherited keyDescMap. The ordered map keeps
     * insertion order if more keys are added.
     */
    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("descAndCode", ResourceHelper.getString(R.string.m18base_label_desc));
        keyDescMap = map;
    }

    public void setRoundMethod(String roundMethod) {
        this.roundMethod = roundMethod;
    }

    public void setRoundingNum(double roundingNum) {
        this.roundingNum = roundingNum;
    }

    public void setStCode(String stCode) {
        this.stCode = stCode;
    }

    public void setStDesc(String stDesc) {
        this.stDesc = stDesc;
    }

    public void setStId(long stId) {
        this.stId = stId;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inherited state first, then stId, three strings, roundMethod and roundingNum via
        // writeDouble. The Parcel constructor must read them in this same order and with matching
        // types.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.stId);
        dest.writeString(this.stCode);
        dest.writeString(this.stDesc);
        dest.writeString(this.uom);
        dest.writeString(this.roundMethod);
        dest.writeDouble(this.roundingNum);
    }

    /**
     * Mirrors writeToParcel: super(in) first, then readLong, four readString calls and readDouble.
     */
    public CompLeaveSetup(Parcel in) {
        super(in);
        this.stId = in.readLong();
        this.stCode = in.readString();
        this.stDesc = in.readString();
        this.uom = in.readString();
        this.roundMethod = in.readString();
        this.roundingNum = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Needed for unparcelling; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<CompLeaveSetup> CREATOR = new Parcelable.Creator<CompLeaveSetup>() {
        @Override
        public CompLeaveSetup createFromParcel(Parcel source) {
            return new CompLeaveSetup(source);
        }

        @Override
        public CompLeaveSetup[] newArray(int size) {
            return new CompLeaveSetup[size];
        }
    };
}
