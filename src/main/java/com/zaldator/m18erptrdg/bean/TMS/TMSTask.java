/*
 * Carries one task between Android components: status flags, a footer list, a generic data map,
 * detail rows held as a fastjson object, and an image map. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order, so a new field has to go at
 * the same position in both. updateDetailData edits one value inside detailDataJson, so
 * detailDataJson has to be set before it is called.
 */
package com.zaldator.m18erptrdg.bean.TMS;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.LocaleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TMSTask implements Parcelable {

    private int seqNo;
    private int iRev = 0;
    private boolean isOutdated;
    private int cusId = 0;
    private long id;
    private boolean isCheck;
    private List<AppSettingFooter> list;
    private boolean isConfirmed;
    private boolean isDownload;
    private boolean isUpload;

    /**
     * Values go through Parcel.writeMap and readMap, so each must be of a type a Parcel can write.
     */
    private HashMap<String, Object> dataMap = new HashMap<>();
    private List<AppSettingFooter> detailList = new ArrayList<>();
    /**
     * Keyed by tab name; each value is either a JSON array of row objects or one JSON object, and
     * updateDetailData tells these apart by their text form. It is null until setDetailDataJson or
     * the Parcel constructor assigns it.
     */
    private JSONObject detailDataJson;
    private String code;
    private String status;

    /**
     * Image map
     */
    private HashMap<String, String> imgMap = new HashMap<>();

    private boolean isShow = false;


    /**
     * Default state for a new task: not confirmed, not downloaded, not uploaded, editable, with an
     * empty footer list.
     */
    public TMSTask() {
        list = new ArrayList<>();
        isConfirmed = false;
        isDownload = false;
        isUpload = false;
        isAllowToEdit = true;
    }

    private boolean isAllowToEdit = true;

    public boolean isAllowToEdit() {
        return isAllowToEdit;
    }

    public void setAllowToEdit(boolean allowToEdit) {
        isAllowToEdit = allowToEdit;
    }

    /**
     * Writes value under key in one row of the tab. It also writes value under key plus an
     * underscore plus the current language code, but only when the row already has that key: for
     * key desc and language code en, both desc and desc_en are set. If the tab is absent, or its
     * array is empty or shorter than pos + 1, the data stays unchanged.
     */
    public void updateDetailData(String tab, String key, int pos, Object value) {

        if (detailDataJson.containsKey(tab)) {
            // The stored value may be a parsed JSON value or plain text, so it is turned into text
            // and parsed again. The result is a new structure, which is why it is put back under
            // tab at the end.
            final String result = String.valueOf(detailDataJson.get(tab));
            if (result.startsWith("[")) {
                final JSONArray array = JSON.parseArray(result);
                if (array != null && !array.isEmpty()) {
                    // pos is zero-based: with 3 rows, pos 2 passes (3 >= 3) and pos 3 is skipped.
                    if (array.size() >= pos + 1) {
                        final JSONObject object = array.getJSONObject(pos);
                        object.put(key, value);
                        String translateKey = key + "_" + LocaleUtil.getLanguageCode();
                        if (object.containsKey(translateKey)) {
                            object.put(translateKey, value);
                        }
                        // Replaces the tab entry with the edited copy; without this the change
                        // would be lost.
                        detailDataJson.put(tab, array);
                    }
                }
            } else {
                // Text that does not start with a bracket is taken as a single JSON object, and
                // pos is ignored.
                final JSONObject object = JSON.parseObject(result);
                object.put(key, value);
                String translateKey = key + "_" + LocaleUtil.getLanguageCode();
                if (object.containsKey(translateKey)) {
                    object.put(translateKey, value);
                }
                detailDataJson.put(tab, object);
            }
        }
    }

    public HashMap<String, Object> getDataMap() {
        return dataMap;
    }

    public void setDataMap(HashMap<String, Object> dataMap) {
        this.dataMap = dataMap;
    }

    public List<AppSettingFooter> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<AppSettingFooter> detailList) {
        this.detailList = detailList;
    }

    public JSONObject getDetailDataJson() {
        return detailDataJson;
    }

    public void setDetailDataJson(JSONObject dataJson) {
        this.detailDataJson = dataJson;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public HashMap<String, String> getImgMap() {
        return imgMap;
    }

    public void setImgMap(HashMap<String, String> imgMap) {
        this.imgMap = imgMap;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * read.
     */
    public TMSTask(Parcel in) {
        id = in.readLong();
        isCheck = in.readByte() != 0;
        list = in.createTypedArrayList(AppSettingFooter.CREATOR);
        isConfirmed = in.readByte() != 0;
        isDownload = in.readByte() != 0;
        isUpload = in.readByte() != 0;
        isAllowToEdit = in.readByte() != 0;
        dataMap = new HashMap<>();
        in.readMap(dataMap, HashMap.class.getClassLoader());
        detailList = in.createTypedArrayList(AppSettingFooter.CREATOR);
        final String readString = in.readString();
        // A null string means no detail data was written, so detailDataJson stays null.
        if (readString != null) detailDataJson = JSON.parseObject(readString);
        code = in.readString();
        status = in.readString();
        imgMap = new HashMap<>();
        in.readMap(imgMap, String.class.getClassLoader());
        isShow = in.readByte() != 0;
        seqNo = in.readInt();
        iRev = in.readInt();
        isOutdated = in.readByte() != 0;
        cusId = in.readInt();
    }

    /**
     * Lets Android rebuild a TMSTask, or make an array for them, through the Parcel constructor.
     */
    public static final Creator<TMSTask> CREATOR = new Creator<TMSTask>() {
        @Override
        public TMSTask createFromParcel(Parcel in) {
            return new TMSTask(in);
        }

        @Override
        public TMSTask[] newArray(int size) {
            return new TMSTask[size];
        }
    };

    public long getId() {
        return id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public List<AppSettingFooter> getList() {
        return list;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setList(List<AppSettingFooter> list) {
        this.list = list;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public int getiRev() {
        return iRev;
    }

    public void setiRev(int iRev) {
        this.iRev = iRev;
    }

    public boolean isOutdated() {
        return isOutdated;
    }

    public void setOutdated(boolean outdated) {
        isOutdated = outdated;
    }

    public int getCusId() {
        return cusId;
    }

    public void setCusId(int cusId) {
        this.cusId = cusId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor one for one; seqNo, iRev, isOutdated and cusId
     * come last, after isShow.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeTypedList(list);
        dest.writeByte((byte) (isConfirmed ? 1 : 0));
        dest.writeByte((byte) (isDownload ? 1 : 0));
        dest.writeByte((byte) (isUpload ? 1 : 0));
        dest.writeByte((byte) (isAllowToEdit ? 1 : 0));
        dest.writeMap(dataMap);
        dest.writeTypedList(detailList);
        // always write a slot so the reader stays aligned when there is no detail data
        dest.writeString(detailDataJson != null ? detailDataJson.toJSONString() : null);
        dest.writeString(code);
        dest.writeString(status);
        dest.writeMap(imgMap);
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeInt(seqNo);
        dest.writeInt(iRev);
        dest.writeByte((byte) (isOutdated ? 1 : 0));
        dest.writeInt(cusId);
    }
}
