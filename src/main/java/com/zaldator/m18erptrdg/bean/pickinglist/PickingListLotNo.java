/*
 * Plain holder for a lot number entry: a numeric lotNoId and two string fields, lotno and
 * lotnoLot, with accessor pairs only and no logic.
 */
package com.zaldator.m18erptrdg.bean.pickinglist;

public class PickingListLotNo {

    private long lotNoId;
    private String lotno;
    private String lotnoLot;

    public long getLotNoId() {
        return lotNoId;
    }

    public String getLotno() {
        return lotno;
    }

    public String getLotnoLot() {
        return lotnoLot;
    }

    public void setLotNoId(long lotNoId) {
        this.lotNoId = lotNoId;
    }

    public void setLotno(String lotno) {
        this.lotno = lotno;
    }

    public void setLotnoLot(String lotnoLot) {
        this.lotnoLot = lotnoLot;
    }
}
