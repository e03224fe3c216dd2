/*
 * Plain holder for one barcode record: the barcode text, a QR message, a unique code, a format id
 * and a free-form map of extra values, each read and written through its own getter and setter
 * with no checks.
 */
package com.zaldator.m18base.model;

import java.util.Map;

public class WmsBarCode {

    private String barcode;
    private String qrCodeMsg;
    private String uniqueCode;
    private Map<String, Object> data;

    private long formatId = 0;

    public String getBarcode() {
        return barcode;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public long getFormatId() {
        return formatId;
    }

    public String getQrCodeMsg() {
        return qrCodeMsg;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later changes to that map show through
     * getData; null is accepted.
     */
    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setFormatId(long formatId) {
        this.formatId = formatId;
    }

    public void setQrCodeMsg(String qrCodeMsg) {
        this.qrCodeMsg = qrCodeMsg;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
