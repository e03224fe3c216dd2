/*
 * Groups records of one module for display, carrying a color resource, the module and its display
 * text, a date string, a last-modified time, a proportion and the ids of the records. Fields are
 * plain, with no checks or derived values.
 */
package com.zaldator.m18telescope.model;

import androidx.annotation.ColorRes;

import java.util.ArrayList;
import java.util.List;

public class RelatedRecord {

    /**
     * A color resource id, not a packed ARGB value, so it must be resolved through resources
     * before drawing.
     */
    @ColorRes
    private int color;
    private String module;
    private String moduleDisplay;
    private String date;
    private long lastModifyDate;
    private float proportion;
    /**
     * Starts as an empty ArrayList, so getIds is non-null until setIds is given null.
     */
    private List<Long> ids = new ArrayList<>();

    public int getColor() {
        return color;
    }

    public String getDate() {
        return date;
    }

    public List<Long> getIds() {
        return ids;
    }

    public long getLastModifyDate() {
        return lastModifyDate;
    }

    public String getModule() {
        return module;
    }

    public String getModuleDisplay() {
        return moduleDisplay;
    }

    public float getProportion() {
        return proportion;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public void setLastModifyDate(long lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleDisplay(String moduleDisplay) {
        this.moduleDisplay = moduleDisplay;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }
}
