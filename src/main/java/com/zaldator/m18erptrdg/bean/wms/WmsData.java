/*
 * Holds one scanned line in the warehouse flow: product ids and codes, main and dual quantities,
 * the names of the fields those values belong to, description and display maps, scan state and a
 * list of UniqueCodeInfo entries. Besides plain accessors, it implements Parcelable so an instance
 * can pass between Android components. writeToParcel and the Parcel constructor walk the fields in
 * one fixed order, and CREATOR hands the Parcel to that constructor. The fields fromServerOrNot
 * and ignoreDualUnitId are left out of the parcel, so a copy read back has both at false.
 */
package com.zaldator.m18erptrdg.bean.wms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class WmsData implements Parcelable {

    private boolean checked;

    private long __id;

    private long proId;

    private String proCode;

    private String proBarCode;

    private String proImgCode;

    private double qty = 0.00;

    /**
     * The three field-name strings start as the empty string rather than null, so a new instance
     * carries "" until a setter runs.
     */
    private String proIdFieldName= "";

    private String unitIdFieldName= "";

    private String qtyFieldName= "";

    private double dualQty = 0.00;

    private String dualQtyFieldName = "";

    private String barcode = "";

    private boolean fromServerOrNot = false;

    private int isQrCode = 0;

    private boolean ignoreDualUnitId;

    private long id;

    private String code;

    private long lastModified;

    private String message;

    private String sourceType;

    private String unitCode;

    /**
     * Both description maps start empty, and the Parcel constructor never replaces them: it fills
     * these same instances in place.
     */
    private HashMap<String,String> descData = new HashMap<>();

    private HashMap<String,String> dDescData = new HashMap<>();


    /**
     * data and displayData start as null on an instance built with the no-arg constructor. The
     * Parcel constructor always assigns fresh maps to them, so they are non-null after
     * unparcelling.
     */
    private HashMap<String,Object> data;

    /**
     * As a LinkedHashMap it keeps entries in insertion order. That order survives a parcel round
     * trip because writeMap writes entries in iteration order and readMap puts them back in that
     * same order.
     */
    private LinkedHashMap<String,String> displayData;

    public static final String FIELD_NAME_SCANNED_COUNT = "scannedCount";

    private int scanned;

    private int finalized;

    private int customRow = 0;

    private double proportion;

    private int isSameFormatId = 0;

    /**
     * Starts empty, but the Parcel constructor replaces it with the list that createTypedArrayList
     * builds.
     */
    private List<UniqueCodeInfo> uniqueCodeInfoList = new ArrayList<>();


    /**
     * Leaves every field at its declared default: quantities 0.0, field-name strings and barcode
     * "", flags false, and data and displayData null.
     */
    public WmsData() {

    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long get__id() {
        return __id;
    }

    public void set__id(long _id) {
        this.__id = _id;
    }

    public long getProId() {
        return proId;
    }

    public void setProId(long proId) {
        this.proId = proId;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getProBarCode() {
        return proBarCode;
    }

    public void setProBarCode(String proBarCode) {
        this.proBarCode = proBarCode;
    }

    public String getProImgCode() {
        return proImgCode;
    }

    public void setProImgCode(String proImgCode) {
        this.proImgCode = proImgCode;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }
    public double getDualQty() {
        return dualQty;
    }

    public void setDualQty(double dualQty) {
        this.dualQty = dualQty;
    }

    public String getDualQtyFieldName() {
        return dualQtyFieldName;
    }

    public void setDualQtyFieldName(String dualQtyFieldName) {
        this.dualQtyFieldName = dualQtyFieldName;
    }

    public boolean isIgnoreDualUnitId() {
        return ignoreDualUnitId;
    }

    public void setIgnoreDualUnitId(boolean ignoreDualUnitId) {
        this.ignoreDualUnitId = ignoreDualUnitId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public boolean isFromServerOrNot() {
        return fromServerOrNot;
    }

    public void setFromServerOrNot(boolean fromServerOrNot) {
        this.fromServerOrNot = fromServerOrNot;
    }

    public int getIsQrCode() {
        return isQrCode;
    }

    public void setIsQrCode(int isQrCode) {
        this.isQrCode = isQrCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Returns the held map itself, so a caller's changes show up in this object and in the next
     * writeToParcel.
     */
    public HashMap<String, String> getDescData() {
        return descData;
    }

    public void setDescData(HashMap<String, String> descData) {
        this.descData = descData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HashMap<String, String> getdDescData() {
        return dDescData;
    }

    public void setdDescData(HashMap<String, String> dDescData) {
        this.dDescData = dDescData;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    /**
     * Null on an instance built with the no-arg constructor until setData runs.
     */
    public HashMap<String, Object> getData() {
        return data;
    }

    public void setData(HashMap<String, Object> data) {
        this.data = data;
    }

    public LinkedHashMap<String, String> getDisplayData() {
        return displayData;
    }

    public void setDisplayData(LinkedHashMap<String, String> displayData) {
        this.displayData = displayData;
    }

    public int getScanned() {
        return scanned;
    }

    public void setScanned(int scanned) {
        this.scanned = scanned;
    }

    public int getFinalized() {
        return finalized;
    }

    public void setFinalized(int finalized) {
        this.finalized = finalized;
    }

    public String getProIdFieldName() {
        return proIdFieldName;
    }

    public void setProIdFieldName(String proIdFieldName) {
        this.proIdFieldName = proIdFieldName;
    }

    public String getUnitIdFieldName() {
        return unitIdFieldName;
    }

    public void setUnitIdFieldName(String unitIdFieldName) {
        this.unitIdFieldName = unitIdFieldName;
    }

    public String getQtyFieldName() {
        return qtyFieldName;
    }

    public void setQtyFieldName(String qtyFieldName) {
        this.qtyFieldName = qtyFieldName;
    }

    public int getCustomRow() {
        return customRow;
    }

    public void setCustomRow(int customRow) {
        this.customRow = customRow;
    }

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public int getIsSameFormatId() {
        return isSameFormatId;
    }

    public void setIsSameFormatId(int isSameFormatId) {
        this.isSameFormatId = isSameFormatId;
    }

    public List<UniqueCodeInfo> getUniqueCodeInfoList() {
        return uniqueCodeInfoList;
    }

    public void setUniqueCodeInfoList(List<UniqueCodeInfo> uniqueCodeInfoList) {
        this.uniqueCodeInfoList = uniqueCodeInfoList;
    }

    /**
     * Returns 0 because no file descriptors are flagged among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one by one.
     * Adding, removing or moving a write needs the same change there, or every later read picks up
     * the wrong bytes. checked goes out as a single byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.checked ? 1 : 0));
        dest.writeLong(this.__id);
        dest.writeLong(this.proId);
        dest.writeString(this.proCode);
        dest.writeString(this.proBarCode);
        dest.writeString(this.proImgCode);
        dest.writeDouble(this.qty);
        dest.writeDouble(this.dualQty);
        dest.writeInt(this.scanned);
        dest.writeInt(this.finalized);
        dest.writeString(this.unitCode);
        dest.writeString(this.proIdFieldName);
        dest.writeString(this.unitIdFieldName);
        dest.writeString(this.qtyFieldName);
        dest.writeString(this.dualQtyFieldName);
        // writeMap writes each value with a type tag, so every value in data must be a type Parcel
        // can write, or the write throws.
        dest.writeMap(this.data);
        dest.writeMap(this.displayData);
        dest.writeString(this.barcode);
        dest.writeString(this.message);
        dest.writeLong(this.id);
        dest.writeString(this.code);
        dest.writeLong(this.lastModified);
        dest.writeMap(this.descData);
        dest.writeMap(this.dDescData);
        dest.writeString(this.sourceType);
        dest.writeDouble(this.proportion);
        dest.writeInt(this.isSameFormatId);
        // Each UniqueCodeInfo writes itself, which pairs with createTypedArrayList and
        // UniqueCodeInfo.CREATOR on the read side.
        dest.writeTypedList(this.uniqueCodeInfoList);
        dest.writeInt(this.isQrCode);
        dest.writeInt(this.customRow);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading in exactly the same
     * order. Field initializers run first, so descData and dDescData are already empty maps when
     * readMap fills them, while fromServerOrNot and ignoreDualUnitId stay false.
     */
    public WmsData(Parcel in) {
        // Any non-zero byte reads back as true, matching the 1 or 0 written for checked.
        this.checked = in.readByte() != 0;
        this.__id = in.readLong();
        this.proId = in.readLong();
        this.proCode = in.readString();
        this.proBarCode = in.readString();
        this.proImgCode = in.readString();
        this.qty = in.readDouble();
        this.dualQty = in.readDouble();
        this.scanned = in.readInt();
        this.finalized = in.readInt();
        this.unitCode = in.readString();
        this.proIdFieldName = in.readString();
        this.unitIdFieldName = in.readString();
        this.qtyFieldName = in.readString();
        this.dualQtyFieldName = in.readString();
        // A new map is created before each readMap because readMap adds entries into the map it is
        // given rather than making one.
        this.data = new HashMap<String, Object>();
        in.readMap(this.data, HashMap.class.getClassLoader());
        this.displayData = new LinkedHashMap<String, String>();
        in.readMap(this.displayData, LinkedHashMap.class.getClassLoader());
        this.barcode = in.readString();
        this.message = in.readString();
        this.id = in.readLong();
        this.code = in.readString();
        this.lastModified = in.readLong();
        in.readMap(this.descData, HashMap.class.getClassLoader());
        in.readMap(this.dDescData, HashMap.class.getClassLoader());
        this.sourceType = in.readString();
        this.proportion = in.readDouble();
        this.isSameFormatId = in.readInt();
        this.uniqueCodeInfoList = in.createTypedArrayList(UniqueCodeInfo.CREATOR);
        this.isQrCode = in.readInt();
        this.customRow = in.readInt();
    }

    /**
     * Android looks up this factory by its field name. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates the array: size 3 gives three null slots.
     */
    public static final Creator<WmsData> CREATOR = new Creator<WmsData>() {
        @Override
        public WmsData createFromParcel(Parcel source) {
            return new WmsData(source);
        }

        @Override
        public WmsData[] newArray(int size) {
            return new WmsData[size];
        }
    };
}
