package com.zaldator.m18networks.networkSetting.model;

/**
 * An API failure: the HTTP status (or the server's error code) and the message shown to the user.
 */
public class RxApiException extends RuntimeException {
    private final int code;
    private String message;

    public RxApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
