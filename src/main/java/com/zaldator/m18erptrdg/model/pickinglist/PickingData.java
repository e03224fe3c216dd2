/*
 * Serializable picking-list record that ties a business entity, a logistics Lsp, the scanner's
 * identity, date strings and a status to two lists: packed parcels and products. Dates and status
 * are kept as raw strings. The index-based helpers read one entry from parcels. When the list is
 * missing or the index is past its end, they fall back to an empty string, null or 0, so callers
 * can ask by position without checking the size first.
 */
package com.zaldator.m18erptrdg.model.pickinglist;

import com.zaldator.m18erptrdg.model.BusinessEntity;

import java.io.Serializable;
import java.util.List;

public class PickingData implements Serializable {

    /**
     * A fixed value lets instances written with Java serialization keep deserializing after
     * compatible changes to the class.
     */
    public static final long serialVersionUID = 6644396611994652855L;
    public BusinessEntity be;
    public String code;
    public String genDate;
    public long id;
    public String lastScanDate;
    public Lsp lsp;
    public List<PickingParcel> parcels;
    public String plStatus;
    public List<PickingProduct> products;
    public ScanBy scanBy;

    public BusinessEntity getBe() {
        return be;
    }

    public String getCode() {
        return code;
    }

    public String getGenDate() {
        return genDate;
    }

    public long getId() {
        return id;
    }

    public String getLastScanDate() {
        return lastScanDate;
    }

    public Lsp getLsp() {
        return lsp;
    }

    /**
     * Returns the code only when the list, the entry at i, its parcel bean and the code all exist.
     * For example, with two parcels, i = 1 gives the second code and i = 2 gives "".
     */
    public String getParcelCode(int i) {
        if (parcels != null && parcels.size() > i && parcels.get(i).getParcel() != null
                && parcels.get(i).getParcel().getCode() != null) {
            return parcels.get(i).getParcel().getCode();
        }
        return "";
    }

    /**
     * Returns null rather than an empty object for a missing index, so callers must check the
     * result before using it.
     */
    public PickingParcel getParcelItem(int i) {
        if (parcels != null && parcels.size() > i) {
            return parcels.get(i);
        }
        return null;
    }

    /**
     * Returns 0 when parcel i does not exist, and a caller cannot tell that apart from a real zero
     * total.
     */
    public double getParcelTtlQty(int i) {
        if (parcels != null && parcels.size() > i) {
            return parcels.get(i).getTtlQty();
        }
        return 0;
    }

    /**
     * Applies the same bounds rule to ttlWeightKG, returning 0 past the end of the list.
     */
    public double getParcelWeight(int i) {
        if (parcels != null && parcels.size() > i) {
            return parcels.get(i).getTtlWeightKG();
        }
        return 0;
    }

    public List<PickingParcel> getParcels() {
        return parcels;
    }

    public String getPlStatus() {
        return plStatus;
    }

    public List<PickingProduct> getProducts() {
        return products;
    }

    public ScanBy getScanBy() {
        return scanBy;
    }

    public void setBe(BusinessEntity be) {
        this.be = be;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGenDate(String genDate) {
        this.genDate = genDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastScanDate(String lastScanDate) {
        this.lastScanDate = lastScanDate;
    }

    public void setLsp(Lsp lsp) {
        this.lsp = lsp;
    }

    public void setParcels(List<PickingParcel> parcels) {
        this.parcels = parcels;
    }

    public void setPlStatus(String plStatus) {
        this.plStatus = plStatus;
    }

    public void setProducts(List<PickingProduct> products) {
        this.products = products;
    }

    public void setScanBy(ScanBy scanBy) {
        this.scanBy = scanBy;
    }

    /**
     * Identity of the user who scanned. It is nested static, so it serializes on its own without
     * an outer reference. It declares no serialVersionUID, so Java computes one from the class's
     * shape.
     */
    public static class ScanBy implements Serializable {
        public String avatar;
        public String code;

        public String desc;
        public long id;

        public String getAvatar() {
            return avatar;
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

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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
    }
}
