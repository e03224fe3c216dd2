/*
 * Holds one invoice record as plain fields with getters and setters, and does no checks or
 * calculation of its own. Unset object fields stay null and unset numbers stay 0. proData holds
 * the record's InvoiceProduct entries.
 */
package com.zaldator.m18erpcore.model.client;

import java.util.List;

public class ClientInvoice {

    private String beCode;

    private String beDesc;

    private long beId;

    /**
     * Kept as raw text; this class does no date parsing or format check, and tDate is handled the
     * same way.
     */
    private String cpDate;

    private String curCode;

    private long curId;

    private String curSym;

    /**
     * depoAmt, invAmt, outAmt and recAmt are stored separately, and no total among them is
     * computed here.
     */
    private double depoAmt;

    private double invAmt;

    private String invCode;

    private long invId;

    private double outAmt;

    /**
     * Starts as null unless JSON or setProData supplies a list; getProData returns that same list
     * object.
     */
    private List<InvoiceProduct> proData;

    private double recAmt;

    private String statement;

    private String tDate;

    // Getters

    public String getBeCode() {
        return beCode;
    }

    public String getBeDesc() {
        return beDesc;
    }

    public long getBeId() {
        return beId;
    }

    public String getCpDate() {
        return cpDate;
    }

    public String getCurCode() {
        return curCode;
    }

    public long getCurId() {
        return curId;
    }

    public String getCurSym() {
        return curSym;
    }

    public double getDepoAmt() {
        return depoAmt;
    }

    public double getInvAmt() {
        return invAmt;
    }

    public String getInvCode() {
        return invCode;
    }

    public long getInvId() {
        return invId;
    }

    public double getOutAmt() {
        return outAmt;
    }

    public List<InvoiceProduct> getProData() {
        return proData;
    }

    public double getRecAmt() {
        return recAmt;
    }

    public String getStatement() {
        return statement;
    }

    /**
     * The accessor pair for tDate is named getTDate and setTDate, so any JSON or reflection
     * mapping works from those names.
     */
    public String getTDate() {
        return tDate;
    }

    public void setBeCode(String beCode) {
        this.beCode = beCode;
    }

    public void setBeDesc(String beDesc) {
        this.beDesc = beDesc;
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    public void setCpDate(String cpDate) {
        this.cpDate = cpDate;
    }

    public void setCurCode(String curCode) {
        this.curCode = curCode;
    }

    public void setCurId(long curId) {
        this.curId = curId;
    }

    public void setCurSym(String curSym) {
        this.curSym = curSym;
    }

    public void setDepoAmt(double depoAmt) {
        this.depoAmt = depoAmt;
    }

    public void setInvAmt(double invAmt) {
        this.invAmt = invAmt;
    }

    public void setInvCode(String invCode) {
        this.invCode = invCode;
    }

    public void setInvId(long invId) {
        this.invId = invId;
    }

    public void setOutAmt(double outAmt) {
        this.outAmt = outAmt;
    }

    public void setProData(List<InvoiceProduct> proData) {
        this.proData = proData;
    }

    public void setRecAmt(double recAmt) {
        this.recAmt = recAmt;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public void setTDate(String tDate) {
        this.tDate = tDate;
    }
}
