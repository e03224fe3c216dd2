/*
 * Parcelable beans that hold the result of a WMS upload: a format id plus a list of ResultDetail
 * entries, each carrying a list of ErrorDetail messages, each of which lists Locators giving an id
 * and a row. The no-argument constructors and setters let fastjson fill the beans, and the
 * JSONField mapping ties the JSON key "msgs" to the error list. Parcelable support lets the whole
 * tree travel through Android parcels. Each nested list is written with writeTypedList and rebuilt
 * by the element type's CREATOR. Every Parcel constructor must read fields in exactly the order
 * its writeToParcel writes them.
 */
package com.zaldator.m18erptrdg.bean.wms;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class WmsUploadResult implements Parcelable {

    /**
     * Rebuilds a WmsUploadResult from a parcel by calling the Parcel constructor, and supplies
     * arrays of a requested size when the platform unparcels arrays of this type.
     */
    public static final Creator<WmsUploadResult> CREATOR = new Creator<WmsUploadResult>() {
        @Override
        public WmsUploadResult createFromParcel(Parcel in) {
            return new WmsUploadResult(in);
        }

        @Override
        public WmsUploadResult[] newArray(int size) {
            return new WmsUploadResult[size];
        }
    };

    /**
     * May be null when the source gave no details; writeTypedList then writes a -1 length, and
     * createTypedArrayList turns that back into null rather than an empty list.
     */
    private List<ResultDetail> details;
    private long formatId;

    /**
     * Needed by fastjson, which creates the bean empty and then fills it through the setters.
     */
    public WmsUploadResult() {
    }

    public List<ResultDetail> getDetails() {
        return details;
    }

    public long getFormatId() {
        return formatId;
    }

    public void setDetails(List<ResultDetail> details) {
        this.details = details;
    }

    public void setFormatId(long formatId) {
        this.formatId = formatId;
    }

    /**
     * Zero means the parcelled content holds no file descriptors; the same holds for every nested
     * type below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes formatId first, then the typed list; the Parcel constructor below depends on this
     * exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.formatId);
        dest.writeTypedList(this.details);
    }

    /**
     * Reads back in the order writeToParcel used. Swapping these two lines would read the list's
     * length word as part of the long and corrupt everything after it.
     */
    public WmsUploadResult(Parcel in) {
        this.formatId = in.readLong();
        // Each element is rebuilt through ResultDetail.CREATOR, which in turn rebuilds its own
        // ErrorDetail list.
        this.details = in.createTypedArrayList(ResultDetail.CREATOR);
    }


    /**
     * One upload entry's outcome: its id, code and format id, the data ids it covers, pass and
     * draft flags, and the error messages raised for it.
     */
    public static class ResultDetail implements Parcelable {

        public static final Creator<ResultDetail> CREATOR = new Creator<ResultDetail>() {
            @Override
            public ResultDetail createFromParcel(Parcel in) {
                return new ResultDetail(in);
            }

            @Override
            public ResultDetail[] newArray(int size) {
                return new ResultDetail[size];
            }
        };

        private long id;
        private String code;
        private long formatId;
        private long[] dataIds;
        private boolean pass;
        private boolean draft;
        /**
         * fastjson fills this list from the JSON key "msgs"; parcelling ignores the annotation and
         * writes the list by position.
         */
        @JSONField(name = "msgs")
        private List<ErrorDetail> errorDetails;

        public ResultDetail() {
        }

        public String getCode() {
            return code;
        }

        public long[] getDataIds() {
            return dataIds;
        }

        public List<ErrorDetail> getErrorDetails() {
            return errorDetails;
        }

        public long getFormatId() {
            return formatId;
        }

        public long getId() {
            return id;
        }

        public boolean isDraft() {
            return draft;
        }

        public boolean isPass() {
            return pass;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDataIds(long[] dataIds) {
            this.dataIds = dataIds;
        }

        public void setDraft(boolean draft) {
            this.draft = draft;
        }

        public void setErrorDetails(List<ErrorDetail> errorDetails) {
            this.errorDetails = errorDetails;
        }

        public void setFormatId(long formatId) {
            this.formatId = formatId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPass(boolean pass) {
            this.pass = pass;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Seven values in fixed order: id, code, formatId, dataIds, pass, draft, errorDetails. Any
         * new field must go into the same slot here and in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.code);
            dest.writeLong(this.formatId);
            // A null array is written as length -1, so createLongArray on the reading side gives
            // back null.
            dest.writeLongArray(this.dataIds);
            // Booleans travel as one byte, 1 for true and 0 for false.
            dest.writeByte(this.pass ? (byte) 1 : (byte) 0);
            dest.writeByte(this.draft ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.errorDetails);
        }

        /**
         * Mirrors writeToParcel step by step; readByte() != 0 makes any nonzero byte read as true.
         */
        public ResultDetail(Parcel in) {
            this.id = in.readLong();
            this.code = in.readString();
            this.formatId = in.readLong();
            this.dataIds = in.createLongArray();
            this.pass = in.readByte() != 0;
            this.draft = in.readByte() != 0;
            this.errorDetails = in.createTypedArrayList(ErrorDetail.CREATOR);
        }
    }

    /**
     * One message attached to a result entry: texts such as info, exception and description, flags
     * for pass and HTML content, and a list of locators.
     */
    public static class ErrorDetail implements Parcelable {

        public static final Creator<ErrorDetail> CREATOR = new Creator<ErrorDetail>() {
            @Override
            public ErrorDetail createFromParcel(Parcel in) {
                return new ErrorDetail(in);
            }

            @Override
            public ErrorDetail[] newArray(int size) {
                return new ErrorDetail[size];
            }
        };

        private long id;
        private String exception;
        private boolean htmlMessage;
        private String info;
        private String infoMessCode;
        private String info_desc;
        private String jsonStr;
        private String key;
        private boolean pass;
        private String type;
        private String locatorKey;
        private String errorDesc;
        private String lockatorMess;
        private List<Locators> locators;

        public ErrorDetail() {
        }

        public String getErrorDesc() {
            return errorDesc;
        }

        public String getException() {
            return exception;
        }

        public long getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getInfoMessCode() {
            return infoMessCode;
        }

        public String getInfo_desc() {
            return info_desc;
        }

        public String getJsonStr() {
            return jsonStr;
        }

        public String getKey() {
            return key;
        }

        public String getLocatorKey() {
            return locatorKey;
        }

        public List<Locators> getLocators() {
            return locators;
        }

        public String getLockatorMess() {
            return lockatorMess;
        }

        public String getType() {
            return type;
        }

        public boolean isHtmlMessage() {
            return htmlMessage;
        }

        public boolean isPass() {
            return pass;
        }

        public void setErrorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
        }

        public void setException(String exception) {
            this.exception = exception;
        }

        public void setHtmlMessage(boolean htmlMessage) {
            this.htmlMessage = htmlMessage;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setInfoMessCode(String infoMessCode) {
            this.infoMessCode = infoMessCode;
        }

        public void setInfo_desc(String info_desc) {
            this.info_desc = info_desc;
        }

        public void setJsonStr(String jsonStr) {
            this.jsonStr = jsonStr;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLocatorKey(String locatorKey) {
            this.locatorKey = locatorKey;
        }

        public void setLocators(List<Locators> locators) {
            this.locators = locators;
        }

        public void setLockatorMess(String lockatorMess) {
            this.lockatorMess = lockatorMess;
        }

        public void setPass(boolean pass) {
            this.pass = pass;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fourteen values go out in declaration-like order, strings via writeString (null is kept
         * as null), the two booleans as bytes, and the locator list last. Adding a field means
         * inserting it at the same position in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.exception);
            dest.writeByte(this.htmlMessage ? (byte) 1 : (byte) 0);
            dest.writeString(this.info);
            dest.writeString(this.infoMessCode);
            dest.writeString(this.info_desc);
            dest.writeString(this.jsonStr);
            dest.writeString(this.key);
            dest.writeByte(this.pass ? (byte) 1 : (byte) 0);
            dest.writeString(this.type);
            dest.writeString(this.locatorKey);
            dest.writeString(this.errorDesc);
            dest.writeString(this.lockatorMess);
            dest.writeTypedList(this.locators);
        }

        /**
         * Reads the fourteen values in the identical sequence; reading pass one slot early, for
         * example, would take the first character data of type as a flag and shift every later
         * field.
         */
        public ErrorDetail(Parcel in) {
            this.id = in.readLong();
            this.exception = in.readString();
            this.htmlMessage = in.readByte() != 0;
            this.info = in.readString();
            this.infoMessCode = in.readString();
            this.info_desc = in.readString();
            this.jsonStr = in.readString();
            this.key = in.readString();
            this.pass = in.readByte() != 0;
            this.type = in.readString();
            this.locatorKey = in.readString();
            this.errorDesc = in.readString();
            this.lockatorMess = in.readString();
            this.locators = in.createTypedArrayList(Locators.CREATOR);
        }
    }

    /**
     * An id paired with a row number, attached to an error message.
     */
    public static class Locators implements Parcelable {

        public static final Creator<Locators> CREATOR = new Creator<Locators>() {
            @Override
            public Locators createFromParcel(Parcel in) {
                return new Locators(in);
            }

            @Override
            public Locators[] newArray(int size) {
                return new Locators[size];
            }
        };

        private long id;
        private long row;

        public Locators() {
        }

        public long getId() {
            return id;
        }

        public long getRow() {
            return row;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setRow(long row) {
            this.row = row;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two longs, id then row, matched one to one by the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.row);
        }

        public Locators(Parcel in) {
            this.id = in.readLong();
            this.row = in.readLong();
        }
    }
}
