/*
 * RxApiException subtype with the same code and message, so callers can catch it separately.
 */
package com.zaldator.m18base.network.model;

public class MfaApiException extends RxApiException {
    public MfaApiException(int code, String message) {
        super(code, message);
    }
}
