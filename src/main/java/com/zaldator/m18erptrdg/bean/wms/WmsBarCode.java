/*
 * Carries one scanned barcode string together with the id and object of a BarcodeFormat, a unique
 * code, a map of values and a QR-code flag with message. It is a plain holder with no parcelling,
 * and formatId and format are set separately: neither setter updates the other.
 */
package com.zaldator.m18erptrdg.bean.wms;

import java.util.Map;

public class WmsBarCode {

    private String barcode;

    private long formatId = 0;

    private String uniqueCode = "";

    /**
     * Values are typed as Object, so readers cast each entry to the type they expect.
     */
    private Map<String, Object> data;

    private String qrCodeMsg;

    /**
     * Starts as true, unlike UniqueCodeInfo's isQrCode, which is an int starting at 0.
     */
    private boolean isQrCode = true;

    private BarcodeFormat format;

    public String getBarcode() {
        return barcode;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public BarcodeFormat getFormat() {
        return format;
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

    public boolean isQrCode() {
        return isQrCode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setFormat(BarcodeFormat format) {
        this.format = format;
    }

    public void setFormatId(long formatId) {
        this.formatId = formatId;
    }

    public void setQrCode(boolean qrCode) {
        isQrCode = qrCode;
    }

    public void setQrCodeMsg(String qrCodeMsg) {
        this.qrCodeMsg = qrCodeMsg;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
