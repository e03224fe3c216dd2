/*
 * Describes one stored batch of warehouse scans, which Room maps to the wms_group table: format,
 * location, date, user and business entity ids, status, and the list of WmsData lines. Fields
 * marked @Ignore live in memory only and are not columns; the two selection flags are also kept
 * out of fastjson output. For Parcelable support, writeToParcel writes a fixed subset of fields in
 * order and the Parcel constructor reads them back in that order. wmsData, basicKey and the
 * @Ignore fields are outside that subset, so a parcelled copy has their initial values.
 */
package com.zaldator.m18erptrdg.bean.wms;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.model.Mess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Room fills this primary key with a generated value when a row is inserted while id is still 0.
 */
@Entity(tableName = "wms_group")
public class WmsGroup implements Parcelable {
    //Primary Key
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "format_id")
    private long formatId;

    @ColumnInfo(name = "loc_id")
    private long locId;

    @ColumnInfo(name = "t_date")
    private String tDate;

    @ColumnInfo(name = "format_code")
    private String formatCode;

    @ColumnInfo(name = "format_desc")
    private String formatDesc;

    @ColumnInfo(name = "loc_code")
    private String locCode;

    @ColumnInfo(name = "loc_desc")
    private String locDesc;

    @ColumnInfo(name = "update_time")
    private String updateTime = "";

    /**
     * Starts as an empty list rather than null.
     */
    @ColumnInfo(name = "wms_data")
    private List<WmsData> wmsData = new ArrayList<>();

    /**
     * A new group starts as Status.NIL unless the Status constructor or setStatus gives it another
     * value.
     */
    @ColumnInfo(name = "status")
    private Status status = Status.NIL;

    @ColumnInfo(name = "group_scanned")
    private boolean groupScanned;

    @ColumnInfo(name = "draft")
    private boolean draft;

    @ColumnInfo(name = "message")
    private String message;

    @ColumnInfo(name = "be_id")
    private long beId;

    @ColumnInfo(name = "user_id")
    private long userId;

    @ColumnInfo(name = "user_name")
    private String userName;

    @ColumnInfo(name = "basic_key")
    private int basicKey;

    /**
     * Has no initializer, so it is null on a group made with either of the first two constructors
     * until it is set. The Parcel constructor always gives it a list.
     */
    @ColumnInfo(name = "auto_copy_fields")
    private List<String> autoCopyFields;

    @ColumnInfo(name = "tar_module")
    private String tarModule;

    @ColumnInfo(name = "tar_module_mess")
    private Mess tarModuleMess;

    @ColumnInfo(name = "basic_fields_data")
    private Map<String, Object> basicFieldsData = new HashMap<>();

    @Ignore
    @JSONField(serialize = false)
    private boolean deleteSelected = false;

    @Ignore
    @JSONField(serialize = false)
    private boolean uploadSelected = false;

    @Ignore
    private Map<String, String> basicFieldsDescData = new HashMap<>();

    @Ignore
    private List<WmsProLookupResult> wmsProLookupResults = new ArrayList<>();

    @Ignore
    private String sourceId = "";

    @Ignore
    private boolean groupBySameUniqueCode = true;

    @Ignore
    public WmsGroup() {

    }

    /**
     * Sets only status; every other field keeps its declared initial value.
     */
    public WmsGroup(Status status) {
        this.status = status;
    }

    public WmsGroup(Parcel in) {
        this.id = in.readLong();
        this.formatId = in.readLong();
        this.locId = in.readLong();
        this.tDate = in.readString();
        this.formatCode = in.readString();
        this.formatDesc = in.readString();
        this.locCode = in.readString();
        this.locDesc = in.readString();
        this.updateTime = in.readString();
        // status comes back through readSerializable and is cast to Status, matching
        // writeSerializable on the write side.
        this.status = (Status)in.readSerializable();
        this.groupScanned = in.readByte() != 0;
        this.draft = in.readByte() != 0;
        this.message = in.readString();
        this.beId = in.readLong();
        this.userId = in.readLong();
        this.userName = in.readString();
        // readList and readMap add into the collection they are given, so each collection is
        // created just before it is filled.
        this.autoCopyFields = new ArrayList<>();
        in.readList(this.autoCopyFields, ArrayList.class.getClassLoader());
        this.tarModule = in.readString();
        this.tarModuleMess = (Mess) in.readParcelable(Mess.class.getClassLoader());
        this.basicFieldsData = new HashMap<>();
        in.readMap(this.basicFieldsData, Map.class.getClassLoader());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFormatId() {
        return formatId;
    }

    public void setFormatId(long formatId) {
        this.formatId = formatId;
    }

    public long getLocId() {
        return locId;
    }

    public void setLocId(long locId) {
        this.locId = locId;
    }

    /**
     * gettDate/settDate and getTDate/setTDate both read and write the same tDate field, so either
     * pair works.
     */
    public String gettDate() {
        return tDate;
    }

    public void settDate(String tDate) {
        this.tDate = tDate;
    }

    public String getTDate() {
        return tDate;
    }

    public void setTDate(String tDate) {
        this.tDate = tDate;
    }

    public String getFormatCode() {
        return formatCode;
    }

    public void setFormatCode(String formatCode) {
        this.formatCode = formatCode;
    }

    public String getFormatDesc() {
        return formatDesc;
    }

    public void setFormatDesc(String formatDesc) {
        this.formatDesc = formatDesc;
    }

    public String getLocCode() {
        return locCode;
    }

    public void setLocCode(String locCode) {
        this.locCode = locCode;
    }

    public String getLocDesc() {
        return locDesc;
    }

    public void setLocDesc(String locDesc) {
        this.locDesc = locDesc;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the held list itself, so a caller's edits change this group directly.
     */
    public List<WmsData> getWmsData() {
        return wmsData;
    }

    public void setWmsData(List<WmsData> wmsData) {
        this.wmsData = wmsData;
    }

    public boolean isGroupScanned() {
        return groupScanned;
    }

    public void setGroupScanned(boolean groupScanned) {
        this.groupScanned = groupScanned;
    }

    public int getBasicKey() {
        return basicKey;
    }

    public void setBasicKey(int basicKey) {
        this.basicKey = basicKey;
    }

    public Map<String, Object> getBasicFieldsData() {
        return basicFieldsData;
    }

    public void setBasicFieldsData(Map<String, Object> basicFieldsData) {
        this.basicFieldsData = basicFieldsData;
    }

    public boolean isDeleteSelected() {
        return deleteSelected;
    }

    public void setDeleteSelected(boolean deleteSelected) {
        this.deleteSelected = deleteSelected;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public long getBeId() {
        return beId;
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<String> getAutoCopyFields() {
        return autoCopyFields;
    }

    public void setAutoCopyFields(List<String> autoCopyFields) {
        this.autoCopyFields = autoCopyFields;
    }

    public String getTarModule() {
        return tarModule;
    }

    public void setTarModule(String tarModule) {
        this.tarModule = tarModule;
    }

    public Mess getTarModuleMess() {
        return tarModuleMess;
    }

    public void setTarModuleMess(Mess tarModuleMess) {
        this.tarModuleMess = tarModuleMess;
    }

    public Map<String, String> getBasicFieldsDescData() {
        return basicFieldsDescData;
    }

    public void setBasicFieldsDescData(Map<String, String> basicFieldsDescData) {
        this.basicFieldsDescData = basicFieldsDescData;
    }

    public boolean isUploadSelected() {
        return uploadSelected;
    }

    public void setUploadSelected(boolean uploadSelected) {
        this.uploadSelected = uploadSelected;
    }

    public List<WmsProLookupResult> getWmsProLookupResults() {
        return wmsProLookupResults;
    }

    public void setWmsProLookupResults(List<WmsProLookupResult> wmsProLookupResults) {
        this.wmsProLookupResults = wmsProLookupResults;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isGroupBySameUniqueCode() {
        return groupBySameUniqueCode;
    }

    public void setGroupBySameUniqueCode(boolean groupBySameUniqueCode) {
        this.groupBySameUniqueCode = groupBySameUniqueCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor read for read. The two booleans go
     * out as one byte each, and tarModuleMess goes through its own Parcelable write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.formatId);
        dest.writeLong(this.locId);
        dest.writeString(this.tDate);
        dest.writeString(this.formatCode);
        dest.writeString(this.formatDesc);
        dest.writeString(this.locCode);
        dest.writeString(this.locDesc);
        dest.writeString(this.updateTime);
        dest.writeSerializable(this.status);
        dest.writeByte((byte) (this.groupScanned ? 1 : 0));
        dest.writeByte((byte) (this.draft ? 1 : 0));
        dest.writeString(this.message);
        dest.writeLong(this.beId);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeList(this.autoCopyFields);
        dest.writeString(this.tarModule);
        dest.writeParcelable(this.tarModuleMess, flags);
        // Every value in basicFieldsData must be a type Parcel can write, or the write throws.
        dest.writeMap(this.basicFieldsData);
    }

    /**
     * Android finds this factory by its field name; createFromParcel calls the Parcel constructor
     * to rebuild a group.
     */
    public static final Creator<WmsGroup> CREATOR = new Creator<WmsGroup>() {
        @Override
        public WmsGroup createFromParcel(Parcel source) {
            return new WmsGroup(source);
        }

        @Override
        public WmsGroup[] newArray(int size) {
            return new WmsGroup[size];
        }
    };

    /**
     * Group states, each paired with a lowercase string that getValue returns; for example,
     * PROFAIL gives "profail".
     */
    public enum Status {
        NIL("nil"),
        FAIL("fail"),
        TICK("tick"),
        DRAFT("draft"),
        PROFAIL("profail");

        private String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
