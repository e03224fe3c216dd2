/*
 * Mutable holder for a named group of roster day entries, with an id, a count and a code string.
 */
package com.zaldator.m18mobile;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
    public String name;
    public long id;
    public List<RosterDayData> items;
    /**
     * Set on its own through setCount, so this class does not keep it equal to items.size().
     */
    public int count;
    public String code;

    public ItemGroup () {
        items = new ArrayList<>();
        // New groups start with code "0" and an empty, mutable list instead of nulls, so callers
        // can add to getItems() straight away.
        code = "0";
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public List<RosterDayData> getItems() {
        return items;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItems(List<RosterDayData> items) {
        this.items = items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
