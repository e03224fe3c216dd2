/*
 * Header of a purchase order as fastjson reads and writes it: the vendor id, totals, currency
 * data, a man id with its code and description, and a VAT percentage. Most descriptive and total
 * fields are filled when JSON is read but left out when it is written. Of the fields declared
 * here, only venId, manId and vatPer go out.
 */
package com.zaldator.m18erptrdg.model.purchaseorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.model.base.TransactionMain;

public class PurchaseOrderMain extends TransactionMain {

    /**
     * Incoming JSON may carry this id under cliId as well as under venId. Outgoing JSON writes it
     * as venId.
     */
    @JSONField(alternateNames = "cliId")
    public long venId;
    @JSONField(serialize = false)
    public String cliCode;
    @JSONField(serialize = false)
    public String cliDesc;
    /**
     * amount and preTaxAmount are read under their own names and never written back.
     */
    @JSONField(serialize = false)
    public double amount;
    @JSONField(serialize = false)
    public double preTaxAmount;
    @JSONField(serialize = false)
    public long curId;
    /**
     * curCode and curSym both start as empty strings. getCurSym also turns a later null into an
     * empty string, but getCurCode returns a null set through setCurCode unchanged.
     */
    @JSONField(serialize = false)
    public String curCode = "";
    @JSONField(serialize = false)
    public String curSym = "";
    @JSONField(serialize = false)
    public double rate;
    public long manId;
    @JSONField(serialize = false)
    public String manCode;
    @JSONField(serialize = false)
    public String manDesc;

    public double vatPer;

    public long getVenId() {
        return venId;
    }

    public double getPreTaxAmount() {
        return preTaxAmount;
    }

    public void setPreTaxAmount(double preTaxAmount) {
        this.preTaxAmount = preTaxAmount;
    }

    public String getCliCode() {
        return cliCode;
    }

    public void setCliCode(String cliCode) {
        this.cliCode = cliCode;
    }

    public String getCliDesc() {
        return cliDesc;
    }

    public void setCliDesc(String cliDesc) {
        this.cliDesc = cliDesc;
    }

    public void setVenId(long venId) {
        this.venId = venId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getCurId() {
        return curId;
    }

    public void setCurId(long curId) {
        this.curId = curId;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getCurCode() {
        return curCode;
    }

    public void setCurCode(String curCode) {
        this.curCode = curCode;
    }

    /**
     * Callers can concatenate the symbol without a null check. For example, a null symbol placed
     * before the amount 12.5 gives "12.5" instead of "null12.5".
     */
    public String getCurSym() {
        return curSym == null ? "" : curSym;
    }

    public void setCurSym(String curSym) {
        this.curSym = curSym;
    }

    public long getManId() {
        return manId;
    }

    public void setManId(long manId) {
        this.manId = manId;
    }

    public String getManCode() {
        return manCode;
    }

    public void setManCode(String manCode) {
        this.manCode = manCode;
    }

    public String getManDesc() {
        return manDesc;
    }

    public void setManDesc(String manDesc) {
        this.manDesc = manDesc;
    }

    public double getVatPer() {
        return vatPer;
    }

    public void setVatPer(double vatPer) {
        this.vatPer = vatPer;
    }
}
