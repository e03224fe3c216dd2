/*
 * A search bean that carries a fieldName with its messEn, messTc and messSc texts, used through
 * the SearchBean base class.
 */
package com.zaldator.m18leaveessp.model;

import android.annotation.SuppressLint;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

/**
 * Suppresses Android lint's ParcelCreator check, which flags a Parcelable class that has no
 * CREATOR field of its own. None is declared here.
 */
@SuppressLint("ParcelCreator")
public class LeaveBalanceFields extends SearchBean {

    private String fieldName;
    private String messEn;
    private String messTc;
    private String messSc;

    /**
     * Returns 0 for every instance, so getKeyId cannot tell two of these apart.
     */
    @Override
    public long getKeyId() {
        return 0;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getMessEn() {
        return messEn;
    }

    public String getMessSc() {
        return messSc;
    }

    public String getMessTc() {
        return messTc;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setMessEn(String messEn) {
        this.messEn = messEn;
    }

    public void setMessSc(String messSc) {
        this.messSc = messSc;
    }

    public void setMessTc(String messTc) {
        this.messTc = messTc;
    }
}
