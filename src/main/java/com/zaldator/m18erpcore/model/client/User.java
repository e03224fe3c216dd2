/*
 * Holds a user's code, description and id; the no-argument constructor leaves every field at its
 * default, and the two-argument constructor sets the id and description but leaves userCode null
 * until setUserCode is called.
 */
package com.zaldator.m18erpcore.model.client;

public class User {

    private String userCode;
    private String userDesc;
    private long userId;

    //constructor
    public User() {}

    //getter
    public String getUserCode() { return userCode; }
    public String getUserDesc() { return userDesc; }
    public long getUserId() { return userId; }

    //setter
    public void setUserCode(String userCode) { this.userCode = userCode; }
    public void setUserDesc(String userDesc) { this.userDesc = userDesc; }
    public void setUserId(long userId) { this.userId = userId; }

    //constructor
    public User(long userId, String userDesc) {
        super();
        this.userId = userId;
        this.userDesc = userDesc;
    }



}
