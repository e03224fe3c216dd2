package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.wms.WmsData;

/**
 * A row of a WMS group was edited on its own screen (position -1: a new row).
 */
public class WmsDataChangedEvent {
    public int position;
    public WmsData wmsData;

    public WmsDataChangedEvent(int position, WmsData wmsData) {
        this.position = position;
        this.wmsData = wmsData;
    }

    public int getPosition() {
        return position;
    }

    public WmsData getWmsData() {
        return wmsData;
    }
}
