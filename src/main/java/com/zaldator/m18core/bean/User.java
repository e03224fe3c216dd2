/*
 * Room entity of the "user" table, keyed by url and uid together, so the same uid under two
 * different urls makes two rows. Besides the key it holds the user's code, description, phone,
 * mobile, email, type and employee id, all read and written through plain getters and setters.
 */
package com.zaldator.m18core.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

@Entity(
        primaryKeys = {"url", "uid"},
        tableName = "user"
)
public class User {
    // Part of the composite primary key, so it must never be null; the initializer keeps it
    // non-null for a User built with the no-argument constructor until setUrl is called.
    @NonNull
    @ColumnInfo(name = "url")
    public String url = "";

    // Stored in the column "uid", not "id"; as a long it is 0 until it is set.
    @ColumnInfo(name = "uid")
    public long id;

    @ColumnInfo(name = "code")
    public String code;

    @ColumnInfo(name = "desc")
    public String desc;

    @ColumnInfo(name = "tel")
    public String tel;

    @ColumnInfo(name = "tel_country")
    public String telCountry;

    @ColumnInfo(name = "tel_area")
    public String telArea;

    @ColumnInfo(name = "mobile")
    public String mobile;

    @ColumnInfo(name = "mobile_country")
    public String mobileCountry;

    @ColumnInfo(name = "email")
    public String email;

    @ColumnInfo(name = "user_type")
    public String userType;

    // A long column, so a user without an employee gets 0 rather than null.
    @ColumnInfo(name = "employee_id")
    public long employeeId;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getEmail() {
        return email;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCountry() {
        return mobileCountry;
    }

    public String getTel() {
        return tel;
    }

    public String getTelArea() {
        return telArea;
    }

    public String getTelCountry() {
        return telCountry;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public String getUserType() {
        return userType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileCountry(String mobileCountry) {
        this.mobileCountry = mobileCountry;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTelArea(String telArea) {
        this.telArea = telArea;
    }

    public void setTelCountry(String telCountry) {
        this.telCountry = telCountry;
    }

    public void setUrl(@NonNull final String url) {
        this.url = url;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    // Marked @Ignore so that Room builds rows with the (url, id) constructor and fills the
    // remaining columns afterwards.
    @Ignore
    public User() {
    }

    // The constructor Room uses when it reads a row: it sets both key columns.
    public User(@NonNull String url, long id) {
        this.url = url;
        this.id = id;
    }

}
