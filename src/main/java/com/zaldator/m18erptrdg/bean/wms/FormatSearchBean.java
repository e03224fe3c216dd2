/*
 * A search-list entry for one barcode format that carries the format's id, code, description,
 * target module and source type together with the full BarcodeFormat object. It extends
 * SearchBean, filling its keyDescMap with labels for four of those columns and setting its
 * showKeyDesc flag directly. Parcelling chains to SearchBean first, so the base class's data
 * precedes this class's fields in both directions.
 */
package com.zaldator.m18erptrdg.bean.wms;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.ResourceHelper;

import java.util.LinkedHashMap;

public class FormatSearchBean extends SearchBean {
    private long id;
    private String code;
    private String desc;
    private String tarModule;
    private String sourceType;

    private BarcodeFormat barcodeFormat;

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    /**
     * Gives SearchBean the same id that getId returns.
     */
    @Override
    public long getKeyId() {
        return id;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTarModule() {
        return tarModule;
    }

    /**
     * LinkedHashMap keeps insertion order, so the labels come out as code, description, target
     * module, source type; each key matches a field name of this class and each label is a
     * localized string resource.
     */
    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("code", ResourceHelper.getString(R.string.m18base_label_code));
        map.put("desc", ResourceHelper.getString(R.string.m18base_label_desc));
        map.put("tarModule", ResourceHelper.getString(R.string.m18erptrdg_label_tar_module));
        map.put("sourceType", ResourceHelper.getString(R.string.m18erptrdg_label_source_type));
        this.keyDescMap = map;
    }

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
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

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTarModule(String tarModule) {
        this.tarModule = tarModule;
    }

    /**
     * super.writeToParcel must run first because the Parcel constructor calls super(in) before
     * reading these fields; the embedded BarcodeFormat is written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);

        parcel.writeLong(this.id);
        parcel.writeString(this.code);
        parcel.writeString(this.desc);
        parcel.writeString(this.tarModule);
        parcel.writeString(this.sourceType);

        parcel.writeParcelable(this.barcodeFormat, 0);
    }

    /**
     * An entry created in code shows its key descriptions.
     */
    public FormatSearchBean() {
        showKeyDesc = true;
    }

    public FormatSearchBean(Parcel in) {
        super(in);

        this.id = in.readLong();
        this.code = in.readString();
        this.desc = in.readString();
        this.tarModule = in.readString();
        this.sourceType = in.readString();

        // BarcodeFormat's own CREATOR rebuilds the body, so its stockOut value survives only on
        // API 29 and later.
        this.barcodeFormat = in.readParcelable(BarcodeFormat.class.getClassLoader());

        // Set after super(in), so it overrides whatever the base constructor set; an entry passed
        // through a parcel does not show key descriptions even if the original did.
        this.showKeyDesc = false;
    }

    public static final Parcelable.Creator<FormatSearchBean> CREATOR = new Parcelable.Creator<FormatSearchBean>() {
        @Override
        public FormatSearchBean createFromParcel(Parcel source) {
            return new FormatSearchBean(source);
        }

        @Override
        public FormatSearchBean[] newArray(int size) {
            return new FormatSearchBean[size];
        }
    };
}
