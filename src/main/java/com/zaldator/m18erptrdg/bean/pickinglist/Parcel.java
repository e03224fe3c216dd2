/*
 * Search bean for a parcel record with a code, a desc, three dimensions and an Lsp. It plugs into
 * SearchBean by returning id as the key id and by building a key-to-label map for code and desc.
 * For parceling, it puts its own fields after whatever SearchBean writes, so the base part is
 * always written and read first.
 */
package com.zaldator.m18erptrdg.bean.pickinglist;

import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.ResourceHelper;

import java.util.LinkedHashMap;

public class Parcel extends SearchBean {

    public static final Parcelable.Creator<Parcel> CREATOR = new Parcelable.Creator<Parcel>() {
        @Override
        public Parcel createFromParcel(android.os.Parcel in) {
            return new Parcel(in);
        }

        @Override
        public Parcel[] newArray(int size) {
            return new Parcel[size];
        }
    };
    private long id;

    private String code;

    private String desc;

    private double length;

    private double width;

    private double height;

    private Lsp lsp;

    /**
     * Sets the inherited showKeyDesc flag to true for beans made with this constructor.
     */
    public Parcel() {
        this.showKeyDesc = true;
    }


    @Override
    public long getKeyId() {
        return id;
    }

    /**
     * A LinkedHashMap keeps insertion order, so code comes before desc. Labels come from string
     * resources each time this runs, so they follow the current locale.
     */
    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("code", ResourceHelper.getString(R.string.m18base_label_code));
        map.put("desc", ResourceHelper.getString(R.string.m18base_label_desc));
        this.keyDescMap = map;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public double getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public double getLength() {
        return length;
    }

    public Lsp getLsp() {
        return lsp;
    }

    public double getWidth() {
        return width;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public void setLsp(Lsp lsp) {
        this.lsp = lsp;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        // Base fields go first, matching super(in) at the start of the Parcel constructor; the
        // order of the fields after it must also match.
        super.writeToParcel(parcel, i);
        parcel.writeLong(id);
        parcel.writeString(code);
        parcel.writeString(desc);
        parcel.writeDouble(length);
        parcel.writeDouble(width);
        parcel.writeDouble(height);
        // writeParcelable records the class name before the Lsp fields and accepts a null lsp; the
        // reader finds the class through Lsp's class loader.
        parcel.writeParcelable(lsp, 0);
    }

    /**
     * android.os.Parcel is spelled out in full because this class's own name, Parcel, shadows it.
     */
    public Parcel(android.os.Parcel in) {
        super(in);

        id = in.readLong();
        code = in.readString();
        desc = in.readString();
        length = in.readDouble();
        width = in.readDouble();
        height = in.readDouble();
        lsp = in.readParcelable(Lsp.class.getClassLoader());

    }
}
