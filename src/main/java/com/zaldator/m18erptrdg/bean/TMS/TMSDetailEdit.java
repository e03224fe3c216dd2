/*
 * Plain holder for one edit screen's state: a list of footer settings, a string-to-string data
 * map, an integer id and a product photo list, each read and set through accessor pairs with no
 * logic between them.
 */
package com.zaldator.m18erptrdg.bean.TMS;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.ProductPhoto;

import java.util.HashMap;
import java.util.List;

public class TMSDetailEdit {
    private List<AppSettingFooter> list;
    /**
     * Starts as an empty map, so getDataMap returns null only if setDataMap was given null; list
     * and proPhotoList have no initializer and stay null until set.
     */
    private HashMap<String, String> dataMap = new HashMap<>();
    private int id;
    private List<ProductPhoto> proPhotoList;

    public TMSDetailEdit() {
    }

    public HashMap<String, String> getDataMap() {
        return dataMap;
    }

    public int getId() {
        return id;
    }

    public List<AppSettingFooter> getList() {
        return list;
    }

    public List<ProductPhoto> getProPhotoList() {
        return proPhotoList;
    }

    public void setDataMap(HashMap<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<AppSettingFooter> list) {
        this.list = list;
    }

    public void setProPhotoList(List<ProductPhoto> proPhotoList) {
        this.proPhotoList = proPhotoList;
    }
}
