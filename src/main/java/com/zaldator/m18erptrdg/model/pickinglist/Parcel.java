/*
 * Searchable parcel-type record (code, description, length, width, height and an Lsp) that plugs
 * into SearchBean and moves between Android components as a Parcelable. CREATOR rebuilds instances
 * through the Parcel(android.os.Parcel) constructor. That constructor reads the fields back in
 * exactly the order writeToParcel writes them, each after the superclass's own state.
 * initKeyDescMap supplies the field-to-label map used alongside showKeyDesc.
 */
package com.zaldator.m18erptrdg.model.pickinglist;

import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.wx;

import java.util.LinkedHashMap;

public class Parcel extends SearchBean {

    /**
     * Android looks up this static field to recreate instances, and newArray only allocates an
     * array of nulls.
     */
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
    public long id;
    public String code;
    public String desc;
    public double length;
    public double width;
    public double height;
    public Lsp lsp;

    /**
     * Used when a record is built directly. It switches showKeyDesc on, which the parcel-reading
     * constructor does not do itself.
     */
    public Parcel() {
        this.showKeyDesc = true;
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

    @Override
    public long getKeyId() {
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

    @Override
    public void initKeyDescMap(){
        // LinkedHashMap keeps insertion order, so the code entry always comes before desc, each
        // keyed by field name.
        LinkedHashMap<String,String> multiMap=new LinkedHashMap<>();
        multiMap.put("code", wx.a(R.string.m18base_label_code));
        multiMap.put("desc",wx.a(R.string.m18base_label_desc));
        keyDescMap=multiMap;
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
    public void writeToParcel(android.os.Parcel out, int flags) {
        // Superclass state goes first because the reading constructor calls super(in) first. Any
        // field added here must be read at the same position there.
        super.writeToParcel(out, flags);
        out.writeLong(id);
        out.writeString(code);
        out.writeString(desc);
        out.writeDouble(length);
        out.writeDouble(width);
        out.writeDouble(height);
        // lsp may be null. writeParcelable then writes a null marker, which readParcelable turns
        // back into null.
        out.writeParcelable(lsp, 0);
    }

    public Parcel(android.os.Parcel in) {
        super(in);
        id = in.readLong();
        code = in.readString();
        desc = in.readString();
        length = in.readDouble();
        width = in.readDouble();
        height = in.readDouble();
        // Lsp's class loader is passed so the class of the unmarshalled object can be resolved.
        lsp = in.readParcelable(Lsp.class.getClassLoader());
    }
}
