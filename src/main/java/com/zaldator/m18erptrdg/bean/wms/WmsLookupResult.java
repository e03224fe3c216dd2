/*
 * Adds two ids, hid and beId, to the LookupResult lookup row and keeps them through both fastjson
 * and Parcel. In JSON the keys are hId and beId. In a parcel, the parent's fields come first,
 * followed by hid and then beId, and the Parcel constructor reads them back in that same order.
 */
package com.zaldator.m18erptrdg.bean.wms;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.model.searchbean.single.LookupResult;

public class WmsLookupResult extends LookupResult {

    /**
     * fastjson maps the JSON key hId to this field. Both ids stay 0 when their keys are absent.
     */
    @JSONField(name = "hId")
    private long hid = 0L;

    @JSONField(name = "beId")
    private long beId = 0L;

    public long getBeId() {
        return beId;
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    public long getHid() {
        return hid;
    }

    public void setHid(long hid) {
        this.hid = hid;
    }

    public WmsLookupResult() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parent's fields go first so the layout matches the Parcel constructor, which calls
     * super(in) before reading hid and beId. Subclasses append their own fields after these two
     * longs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.hid);
        dest.writeLong(this.beId);
    }

    public WmsLookupResult(Parcel in) {
        super(in);
        this.hid = in.readLong();
        this.beId = in.readLong();
    }

    public static final Parcelable.Creator<WmsLookupResult> CREATOR = new Parcelable.Creator<WmsLookupResult>() {
        @Override
        public WmsLookupResult createFromParcel(Parcel source) {
            return new WmsLookupResult(source);
        }

        @Override
        public WmsLookupResult[] newArray(int size) {
            return new WmsLookupResult[size];
        }
    };
}
