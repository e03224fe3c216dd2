/*
 * Plain holder for one business entity's warehouse settings: the beId, three setting strings and a
 * wmsVersion string, all read and written only through getters and setters. It declares no
 * constructor of its own and has no Parcelable support, so on a new instance the strings are null
 * and beId is 0 until set.
 */
package com.zaldator.m18erptrdg.bean.wms;

public class WmsSetting {
    private long beId;
    private String skipUniqueCode;
    private String useLotno;
    private String useLotnoLot;
    private String wmsVersion;

    public long getBeId() {
        return beId;
    }

    public String getSkipUniqueCode() {
        return skipUniqueCode;
    }

    public String getUseLotno() {
        return useLotno;
    }

    public String getUseLotnoLot() {
        return useLotnoLot;
    }

    public String getWmsVersion() {
        return wmsVersion;
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    public void setSkipUniqueCode(String skipUniqueCode) {
        this.skipUniqueCode = skipUniqueCode;
    }

    public void setUseLotno(String useLotno) {
        this.useLotno = useLotno;
    }

    public void setUseLotnoLot(String useLotnoLot) {
        this.useLotnoLot = useLotnoLot;
    }

    public void setWmsVersion(String wmsVersion) {
        this.wmsVersion = wmsVersion;
    }
}
