/*
 * Unchecked exception type with an optional message and no added state.
 */
package com.zaldator.m18mobile;

public final class AppException extends RuntimeException {

    private static final long serialVersionUID = 8517344746016032542L;

    public AppException() {
        super();
    }

    public AppException(String detailMessage) {
        super(detailMessage);
    }
}
