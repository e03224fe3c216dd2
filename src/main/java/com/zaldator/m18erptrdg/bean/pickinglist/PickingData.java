/*
 * Serializable picking-list record: header fields, a business entity, an Lsp, the scanning user,
 * and lists of parcels and products. Four position-based helpers read from the parcels list. When
 * the list is null or the position is at or past its end, they return a fallback value.
 */
package com.zaldator.m18erptrdg.bean.pickinglist;

import com.zaldator.m18erptrdg.model.BusinessEntity;

import java.io.Serializable;
import java.util.List;

public class PickingData implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable after the class is recompiled, as
     * long as field changes stay compatible.
     */
    private static final long serialVersionUID = 6644396611994652855L;

    private long id;

    private BusinessEntity be;

    private Lsp lsp;

    private ScanBy scanBy;

    private String code;

    /**
     * Dates are kept as strings exactly as received; nothing here parses them.
     */
    private String lastScanDate;

    private String genDate;

    private String plStatus;

    private List<PickingParcel> parcels;

    private List<PickingProduct> products;

    public long getId() {
        return id;
    }

    public BusinessEntity getBe() {
        return be;
    }

    public Lsp getLsp() {
        return lsp;
    }

    public ScanBy getScanBy() {
        return scanBy;
    }

    public String getCode() {
        return code;
    }

    public String getLastScanDate() {
        return lastScanDate;
    }

    public String getGenDate() {
        return genDate;
    }

    public String getPlStatus() {
        return plStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBe(BusinessEntity be) {
        this.be = be;
    }

    public void setLsp(Lsp lsp) {
        this.lsp = lsp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setScanBy(ScanBy scanBy) {
        this.scanBy = scanBy;
    }

    public void setLastScanDate(String lastScanDate) {
        this.lastScanDate = lastScanDate;
    }

    public void setGenDate(String genDate) {
        this.genDate = genDate;
    }

    public void setPlStatus(String plStatus) {
        this.plStatus = plStatus;
    }

    public List<PickingParcel> getParcels() {
        return parcels;
    }

    public void setParcels(List<PickingParcel> parcels) {
        this.parcels = parcels;
    }

    public List<PickingProduct> getProducts() {
        return products;
    }

    public void setProducts(List<PickingProduct> products) {
        this.products = products;
    }

    /**
     * Returns the code of the parcel at position, or an empty string in any of these cases:
     * parcels is null, the position is at or past the end, or the parcel or its code is null. With
     * two parcels, position 2 gives an empty string.
     */
    public String getParcelCode(int position) {
        if (this.parcels != null && this.parcels.size() > position &&
                this.parcels.get(position).getParcel() != null &&
                this.parcels.get(position).getParcel().getCode() != null) {
            return this.parcels.get(position).getParcel().getCode();
        }
        return "";
    }

    /**
     * Falls back to 0.0 when parcels is null or the position is at or past the end, so a missing
     * row reads the same as a zero total.
     */
    public double getParcelTtlQty(int position) {
        if (this.parcels != null && this.parcels.size() > position) {
            return this.parcels.get(position).getTtlQty();
        }
        return 0.0d;
    }

    /**
     * Same bounds rule as getParcelTtlQty, returning the total weight of that row or 0.0.
     */
    public double getParcelWeight(int position) {
        if (this.parcels != null && this.parcels.size() > position) {
            return this.parcels.get(position).getTtlWeightKG();
        }
        return 0.0d;
    }

    /**
     * Returns null instead of a row in the same cases, so callers must check the result before
     * using it.
     */
    public PickingParcel getParcelItem(int position) {
        if (this.parcels != null && this.parcels.size() > position) {
            return this.parcels.get(position);
        }
        return null;
    }

    /**
     * The user who scanned the list, with id, code, desc and an avatar string.
     */
    public static class ScanBy implements Serializable {

        private long id;
        private String code;
        private String desc;
        private String avatar;

        public long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
