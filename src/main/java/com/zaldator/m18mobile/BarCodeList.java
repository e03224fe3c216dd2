/*
 * Wraps a list of ProBarCode items, keeping the given list itself in a public field with a getter.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;

import java.util.List;

public class BarCodeList {

    public List<ProBarCode> barCodes;

    public BarCodeList(List<ProBarCode> barCodes) {
        this.barCodes = barCodes;
    }

    public List<ProBarCode> getBarCodes() {
        return barCodes;
    }
}
