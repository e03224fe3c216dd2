/*
 * Holds one product line of a picking list, with its base unit and lot numbers, and can copy
 * itself so a line can be edited apart from the original. clone gives the copy a new list of
 * cloned LotNo entries, while the photo list and the BaseUnit stay shared by both copies. Fastjson
 * leaves code, desc, toBePicked, adjQty and photos out of written JSON, so only id, baseUnit,
 * scanned, finalQty, useLotno and lotNos are sent. The JSONField annotations do not affect Java
 * serialization, which still writes every non-static field.
 */
package com.zaldator.m18erptrdg.bean.pickinglist;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickingProduct implements Cloneable, Serializable {
    /**
     * Java serialization checks this value, so changing it stops streams written under the old
     * value from being read.
     */
    private static final long serialVersionUID = 4878038817159378115L;
    private long id;
    @JSONField(serialize = false)
    private String code;
    @JSONField(serialize = false)
    private String desc;
    @JSONField(serialize = false)
    private double toBePicked;
    private BaseUnit baseUnit;
    @JSONField(serialize = false)
    private double adjQty;
    private double scanned;
    private double finalQty;
    private boolean useLotno;
    private List<LotNo> lotNos;
    @JSONField(serialize = false)
    private List<String> photos;

    /**
     * Primitive fields are copied by value and baseUnit points at the same BaseUnit as the
     * original. A null lotNos stays null in the copy. If super.clone throws, the trace is printed
     * and null is returned. If a LotNo clone throws, the partly built copy is returned, and it
     * still shares the original lotNos list.
     */
    @Override
    public Object clone() {
        PickingProduct product = null;
        try {
            product = (PickingProduct) super.clone();
            // super.clone already copied this reference, so both copies point at one photo list
            // and a photo added through either shows in both.
            product.setPhotos(this.photos);
            List<LotNo> lotNoList = null;
            if(lotNos != null) {
                lotNoList = new ArrayList<>();
                // Size is read once and entries are cloned in order, so index i in the copy
                // matches index i in the original.
                for (int i = 0, size = lotNos.size(); i < size; i++) {
                    lotNoList.add((LotNo) lotNos.get(i).clone());
                }
            }
            product.setLotNos(lotNoList);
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
     * Non-static inner class, so each BaseUnit holds a reference to an enclosing PickingProduct
     * and can only be created through one. Of its fields, only id is written to JSON.
     */
    public class BaseUnit implements Serializable, Cloneable {
        private static final long serialVersionUID = 2656360177054893289L;
        @JSONField(serialize = false)
        private String code;
        private int id;

        /**
         * Shallow copy. code is an immutable String and id is primitive, so the copy's fields can
         * change apart from the original's.
         */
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
     * Static nested class, so it stands alone without a PickingProduct, and all five fields are
     * written to JSON.
     */
    public static class LotNo implements Serializable, Cloneable {
        private static final long serialVersionUID = 8409485223606452929L;
        private String code;
        private int id;
        private String lot;
        private double qty;
        private double scanned;

        /**
         * Every field is a primitive or a String, so this shallow copy is enough for
         * PickingProduct.clone to give each copy its own lot entries.
         */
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
