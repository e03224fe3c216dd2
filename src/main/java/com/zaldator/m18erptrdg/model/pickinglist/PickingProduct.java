/*
 * Serializable, cloneable product line of a picking list. It carries adjusted, final and
 * to-be-picked quantities, a scanned count, a unit, an optional list of lot numbers and photo
 * strings. clone gives a copy with a new lot-number list and new LotNo entries, while photos and
 * baseUnit stay shared with the original, so lot quantities on a working copy can change without
 * touching the source. Several fields are marked so fastjson leaves them out when writing JSON.
 */
package com.zaldator.m18erptrdg.model.pickinglist;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickingProduct implements Serializable, Cloneable{

    public static final long serialVersionUID = 4878038817159378115L;
    /**
     * adjQty, code, desc, photos and toBePicked can be read from JSON but are not written back by
     * fastjson serialization.
     */
    @JSONField(serialize = false)
    public double adjQty;
    public BaseUnit baseUnit;
    @JSONField(serialize = false)
    public String code;
    @JSONField(serialize = false)
    public String desc;
    public double finalQty;
    public long id;
    public List<LotNo> lotNos;
    @JSONField(serialize = false)
    public List<String> photos;
    /**
     * Product-level scan count. LotNo keeps its own scanned value per lot, and nothing here keeps
     * this total equal to the sum over the lots.
     */
    public double scanned;
    @JSONField(serialize = false)
    public double toBePicked;
    public boolean useLotno;

    @Override
    public Object clone() {
        PickingProduct product = null;
        try {
            product = (PickingProduct) super.clone();
            // Assigns the same photos list reference, so the clone and the original share one
            // list, and a photo added through either shows in both.
            product.setPhotos(photos);
            // deep-copy the lot numbers so the clone can be edited independently
            List<LotNo> lotNos1 = null;
            // A null lotNos stays null in the clone rather than becoming an empty list. With two
            // lots, the clone gets a new list holding two new LotNo copies.
            if(lotNos != null){
                lotNos1 = new ArrayList<>();
                for(int i = 0; i < lotNos.size(); i++){
                    lotNos1.add((LotNo) lotNos.get(i).clone());
                }
            }
            product.setLotNos(lotNos1);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return product;
    }

    public double getAdjQty() {
        return adjQty;
    }

    public BaseUnit getBaseUnit() {
        return baseUnit;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public double getFinalQty() {
        return finalQty;
    }

    public long getId() {
        return id;
    }

    public List<LotNo> getLotNos() {
        return lotNos;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public double getScanned() {
        return scanned;
    }

    public double getToBePicked() {
        return toBePicked;
    }

    public boolean isUseLotno() {
        return useLotno;
    }

    public void setAdjQty(double adjQty) {
        this.adjQty = adjQty;
    }

    public void setBaseUnit(BaseUnit baseUnit) {
        this.baseUnit = baseUnit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFinalQty(double finalQty) {
        this.finalQty = finalQty;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLotNos(List<LotNo> lotNos) {
        this.lotNos = lotNos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setScanned(double scanned) {
        this.scanned = scanned;
    }

    public void setToBePicked(double toBePicked) {
        this.toBePicked = toBePicked;
    }

    public void setUseLotno(boolean useLotno) {
        this.useLotno = useLotno;
    }

    /**
     * Inner, not static, class, so each instance holds a hidden reference to an enclosing
     * PickingProduct, and Java serialization of a BaseUnit writes that outer product too.
     */
    public class BaseUnit implements Serializable, Cloneable {

        public static final long serialVersionUID = 2656360177054893289L;
        @JSONField(serialize = false)
        public String code;
        public int id;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public String getCode() {
            return code;
        }

        public int getId() {
            return id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Per-lot quantity and scan count. It is static nested, so it serializes and clones without an
     * outer product. A plain field copy is enough for its clone because every field is a string or
     * a primitive.
     */
    public static class LotNo implements Serializable, Cloneable {

        public static final long serialVersionUID = 8409485223606452929L;
        public String code;
        public int id;
        public String lot;
        public double qty;
        public double scanned;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public String getCode() {
            return code;
        }

        public int getId() {
            return id;
        }

        public String getLot() {
            return lot;
        }

        public double getQty() {
            return qty;
        }

        public double getScanned() {
            return scanned;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLot(String lot) {
            this.lot = lot;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public void setScanned(double scanned) {
            this.scanned = scanned;
        }
    }
}
