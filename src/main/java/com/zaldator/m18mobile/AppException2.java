/*
 * Unchecked application exception, so callers need not declare it; each constructor forwards a
 * message, a cause, or both to RuntimeException.
 */
package com.zaldator.m18mobile;

public class AppException2 extends RuntimeException {

    private static final long serialVersionUID = -2912559384646531479L;

    public AppException2(String message) {
        super(message);
    }

    public AppException2(Throwable cause) {
        super(cause);
    }

    public AppException2(String message, Throwable cause) {
        super(message, cause);
    }
}
