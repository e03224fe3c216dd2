package com.zaldator.m18networks.networkSetting.model;

/**
 * A server answer: its status code and the data it carried.
 */
public class HttpResult<T> {

    public int code;
    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
