/*
 * Holds one work shift as a search bean: id, code, description, hours, times, colour, break
 * length, group and worksite codes, business unit and its log points. It is keyed by id, and
 * initKeyDescMap exposes "descAndCode" as the only search key. No Parcel CREATOR is declared, and
 * the lint check for one is suppressed.
 */
package com.zaldator.m18roster.bean;

import android.annotation.SuppressLint;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.ResultInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("ParcelCreator")
public class WorkShift extends SearchBean {

    public long id;
    public String desc;
    public String code;
    /**
     * hours and breakMinutes are stored independently; nothing here derives one from the other.
     */
    public double hours;
    public long groupId;
    public String startTime;
    public String endTime;
    public String color;
    public long breakMinutes;
    /**
     * Starts as an empty list, so reading it on a fresh object gives an empty list until
     * setLogPoints replaces it.
     */
    public List<ResultInfo> logPoints = new ArrayList<>();

    public long getBreakMinutes() {
        return breakMinutes;
    }

    public String getColor() {
        return color;
    }

    public double getHours() {
        return hours;
    }

    public List<ResultInfo> getLogPoints() {
        return logPoints;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBreakMinutes(long breakMinutes) {
        this.breakMinutes = breakMinutes;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    /**
     * The search key is the shift id, so two shifts with the same id share a key.
     */
    @Override
    public long getKeyId() {
        return id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHours(double hours) {
        this.hours = hours;
    }

    /**
     * Registers "descAndCode" although this class defines no getDescAndCode of its own.
     */
    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> keyValues = new LinkedHashMap<>();
        keyValues.put("descAndCode", "");
        keyDescMap = keyValues;
    }

    /**
     * Stores the given list itself, so later changes to it show through getLogPoints.
     */
    public void setLogPoints(List<ResultInfo> logPoints) {
        this.logPoints = logPoints;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Code of the worksite (groupId) and id of the business unit the shift is arranged under.
     */
    public String worksiteCode = "";
    public long businessUnitId;

    public String getWorksiteCode() {
        return worksiteCode;
    }

    public void setWorksiteCode(String worksiteCode) {
        this.worksiteCode = worksiteCode;
    }

    public long getBusinessUnitId() {
        return businessUnitId;
    }

    public void setBusinessUnitId(long businessUnitId) {
        this.businessUnitId = businessUnitId;
    }
}
