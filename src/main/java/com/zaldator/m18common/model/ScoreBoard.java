package com.zaldator.m18common.model;

/**
 * One score board of the board list: its id (the key of its detail and render calls), code and description.
 */
public class ScoreBoard {

    private long id;
    private String code;
    private String desc;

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
}
