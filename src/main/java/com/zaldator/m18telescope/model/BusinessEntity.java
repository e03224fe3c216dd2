/*
 * Holds an entity's id, code, description and photo code with getters and setters, and does
 * nothing else.
 */
package com.zaldator.m18telescope.model;

/**
 * The business entity a telescope search runs under.
 */
public class BusinessEntity {
    /**
     * All four fields start unset, with id at 0 and the strings at null, until a setter fills
     * them.
     */
    private long id;
    private String code;
    private String desc;
    private String photoCode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPhotoCode() {
        return photoCode;
    }

    public void setPhotoCode(String photoCode) {
        this.photoCode = photoCode;
    }
}
