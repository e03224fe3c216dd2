/*
 * Bundles an integer id, a list of AppSettingFooter entries and a string-keyed map of arbitrary
 * values, all freely replaceable.
 */
package com.zaldator.m18workflow.model;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkflowFooter {

    /**
     * id starts at 1, and the list and map start empty rather than null, so a new instance can be
     * filled at once. The getters return these same objects, so changes made through them change
     * this instance. The setters accept any reference, including null.
     */
    private int id = 1;
    private List<AppSettingFooter> list = new ArrayList<>();
    private HashMap<String, Object> dataMap = new HashMap<>();

    public HashMap<String, Object> getDataMap() {
        return dataMap;
    }

    public int getId() {
        return id;
    }

    public List<AppSettingFooter> getList() {
        return list;
    }

    public void setDataMap(HashMap<String, Object> dataMap) {
        this.dataMap = dataMap;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<AppSettingFooter> list) {
        this.list = list;
    }
}
