/*
 * Describes one lookup that can be searched: its code, access module, message text, a showBe flag
 * and natural-language tags, passed between components as a Parcelable. fastjson fills the fields
 * through the listed alternate names when JSON is parsed. writeToParcel and the Parcel constructor
 * carry the base class's key/value maps, list and showKeyDesc flag first, then this class's
 * fields, in one fixed order that both sides must keep.
 */
package com.zaldator.m18telescope.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.model.searchbean.base.SearchBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AvailableLookup extends SearchBean {
    @JSONField(alternateNames = "accessModule")
    private String accessModule;

    @JSONField(alternateNames = "code")
    private String code;

    @JSONField(alternateNames = "mess")
    private String mess;

    @JSONField(alternateNames = "showBe")
    private boolean showBe = true;

    /**
     * Raw tag text as parsed; nlpTagList is a separate field with no JSON annotation, and nothing
     * here derives one from the other.
     */
    @JSONField(alternateNames = "nlptags")
    private String nlpTags;

    private List<String> nlpTagList;

    /**
     * Returns 0 for every instance, so this key does not tell lookups apart.
     */
    @Override
    public long getKeyId() {
        return 0;
    }
    public static final Parcelable.Creator<AvailableLookup> CREATOR = new Parcelable.Creator<AvailableLookup>() {
        // API 29 is required because the constructor it calls reads showBe with
        // Parcel.readBoolean.
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public AvailableLookup createFromParcel(Parcel in) {
            return new AvailableLookup(in);
        }

        @Override
        public AvailableLookup[] newArray(int size) {
            return new AvailableLookup[size];
        }
    };

    public String getAccessModule() {
        return accessModule;
    }

    public String getCode() {
        return code;
    }

    public String getMess() {
        return mess;
    }

    public List<String> getNlpTagList() {
        return nlpTagList;
    }

    public String getNlpTags() {
        return nlpTags;
    }

    @Override
    public void initKeyDescMap() {
        // Only mess is registered, with an empty description, so it is the single key in the
        // description map.
        LinkedHashMap<String, String> keyDescMap = new LinkedHashMap<>();
        keyDescMap.put("mess", "");
        this.keyDescMap = keyDescMap;
    }

    public boolean isShowBe() {
        return showBe;
    }

    public void setAccessModule(String accessModule) {
        this.accessModule = accessModule;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public void setNlpTagList(List<String> nlpTagList) {
        this.nlpTagList = nlpTagList;
    }

    public void setNlpTags(String nlpTags) {
        this.nlpTags = nlpTags;
    }

    public void setShowBe(boolean showBe) {
        this.showBe = showBe;
    }

    /**
     * Parcel.writeBoolean exists only from API 29, hence the annotation; this must not be called
     * on older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor read for read; for example, swapping
        // accessModule and nlpTags on one side only would make each read the other's string.
        dest.writeSerializable(keyValueMap);
        dest.writeSerializable(keyDescMap);
        dest.writeTypedList(keyValueList);
        dest.writeByte((byte) (showKeyDesc ? 1 : 0));
        dest.writeString(code);
        dest.writeString(mess);
        dest.writeBoolean(showBe);
        dest.writeString(accessModule);
        dest.writeString(nlpTags);
        dest.writeStringList(nlpTagList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AvailableLookup() { }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public AvailableLookup(Parcel in) {
        // The unchecked casts rely on writeToParcel having put a HashMap and then a LinkedHashMap
        // in these two slots.
        keyValueMap = (HashMap<String, Object>) in.readSerializable();
        keyDescMap = (LinkedHashMap<String, String>) in.readSerializable();
        keyValueList = in.createTypedArrayList(KeyValue.CREATOR);
        showKeyDesc = in.readByte() != 0;
        this.code = in.readString();
        this.mess = in.readString();
        this.showBe = in.readBoolean();
        this.accessModule = in.readString();
        this.nlpTags = in.readString();
        this.nlpTagList = in.createStringArrayList();
    }
}
