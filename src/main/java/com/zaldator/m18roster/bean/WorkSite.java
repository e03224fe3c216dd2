/*
 * Declares a search bean with no fields of its own, whose key id is always 0.
 */
package com.zaldator.m18roster.bean;

import android.annotation.SuppressLint;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

@SuppressLint("ParcelCreator")
public class WorkSite extends SearchBean {
    @Override
    public long getKeyId() {
        return 0;
    }
}
