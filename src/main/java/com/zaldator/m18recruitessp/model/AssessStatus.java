/*
 * Represents an assessment status record used as a selectable search item. It maps the st_id,
 * st_code and desc JSON keys, prefers a language-specific description when one is present, and
 * declares the single column shown in a search list. It can be passed between Android components
 * as a Parcelable, writing its parent's state before its own.
 */
package com.zaldator.m18recruitessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.ResourceHelper;
import com.zaldator.m18recruitessp.R;

import java.util.LinkedHashMap;

public class AssessStatus extends SearchBean {

    @JSONField(name = "st_id")
    private long id;
    @JSONField(name = "st_code")
    private String code;
    @SuppressWarnings("all")
    @JSONField(name = "desc")
    private String desc;
    /**
     * Also filled from the desc__lang key; when non-null it overrides desc in getDesc.
     */
    @JSONField(alternateNames = "desc__lang")
    private String langDesc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return langDesc != null ? langDesc : desc;
    }

    public String getDescAndCode() {
        return FormatUtils.appendParenthesized(getDesc(), getCode());
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the same value as getId, read from st_id.
     */
    @Override
    public long getKeyId() {
        return id;
    }

    public String getLangDesc() {
        return langDesc;
    }

    /**
     * Builds a new ordered map with one entry, keyed by the descAndCode property name and labelled
     * with a localized string, and assigns it to the inherited keyDescMap.
     */
    @SuppressWarnings("all")
    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("descAndCode", ResourceHelper.getString(R.string.m18base_label_desc));

        keyDescMap = map;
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

    public void setLangDesc(String langDesc) {
        this.langDesc = langDesc;
    }


    public AssessStatus() {
    }

    /**
     * Field order here must match the Parcel constructor: parent state first, then id, code, desc
     * and langDesc.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(code);
        dest.writeString(desc);
        dest.writeString(langDesc);
    }

    public AssessStatus(Parcel in) {
        super(in);
        id = in.readLong();
        code = in.readString();
        desc = in.readString();
        langDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AssessStatus> CREATOR = new Parcelable.Creator<AssessStatus>() {
        @Override
        public AssessStatus createFromParcel(Parcel in) {
            return new AssessStatus(in);
        }

        @Override
        public AssessStatus[] newArray(int size) {
            return new AssessStatus[size];
        }
    };
}
