package com.zaldator.m18networks.networkSetting.model;

/**
 * Passes the API error code and message straight to RxApiException.
 */
public class MfaApiException extends RxApiException {
    /**
     * Constructs a new {@code Exception} that includes the current stack trace.
     *
     * @param message      the detail message for this exception.
     */
    public MfaApiException(int code, String message) {
        super(code, message);
    }
}
