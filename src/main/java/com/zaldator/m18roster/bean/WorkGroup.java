/*
 * Holds a work group's id, code and description as a search bean keyed by its id and labelled
 * "desc (code)".
 */
package com.zaldator.m18roster.bean;

import android.annotation.SuppressLint;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.FormatUtils;

import java.util.LinkedHashMap;

@SuppressLint("ParcelCreator")
public class WorkGroup extends SearchBean {

    public long id;
    public String code;
    public String desc;

    /**
     * Recomputed on each call from the current desc and code.
     */
    public String getDescAndCode() {
        return FormatUtils.appendParenthesized(desc, code);
    }

    public long getId() {
        return id;
    }

    @Override
    public long getKeyId() {
        return id;
    }

    /**
     * Declares "descAndCode" as the only search key, with an empty label.
     */
    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> keyValues = new LinkedHashMap<>();
        keyValues.put("descAndCode", "");
        keyDescMap = keyValues;
    }
}
