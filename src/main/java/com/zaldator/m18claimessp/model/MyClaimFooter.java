/*
 * Mutable bean for a claim's details: amount, claim type (id, code, description), currency (id,
 * code, description), two dates and a description. Dates are kept as plain strings, so their
 * format is whatever the caller stores; nothing here converts or validates them.
 */
package com.zaldator.m18claimessp.model;

public class MyClaimFooter {

    /**
     * Stored as a double, so sums carry binary floating-point rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double amount;
    private String claimTypeCode;
    private String claimTypeDesc;
    /**
     * A primitive long defaults to 0 when never set, so 0 can't be told apart from an unset type
     * id.
     */
    private long claimTypeId ;
    private String curCode;
    private String curDesc;
    /**
     * Currency id rather than its code; the code and description sit in curCode and curDesc, and
     * this is 0 when unset.
     */
    private long currency ;
    private String date;
    private String desc;

    /**
     * A second date string, kept apart from date and just as unvalidated.
     */
    private String paymentDate;



    public double getAmount() {
        return this.amount;
    }

    public String getClaimTypeCode() {
        return this.claimTypeCode;
    }

    public String getClaimTypeDesc() {
        return this.claimTypeDesc;
    }

    public long getClaimTypeId() {
        return this.claimTypeId;
    }

    public String getCurCode() {
        return this.curCode;
    }

    public String getCurDesc() {
        return this.curDesc;
    }

    public long getCurrency() {
        return this.currency;
    }

    public String getDate() {
        return this.date;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setClaimTypeCode(String claimTypeCode) {
        this.claimTypeCode = claimTypeCode;
    }

    public void setClaimTypeDesc(String claimTypeDesc) {
        this.claimTypeDesc = claimTypeDesc;
    }

    public void setClaimTypeId(long claimTypeId) {
        this.claimTypeId = claimTypeId;
    }

    public void setCurCode(String curCode) {
        this.curCode = curCode;
    }

    public void setCurDesc(String curDesc) {
        this.curDesc = curDesc;
    }

    public void setCurrency(long currency) {
        this.currency = currency;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }
}
