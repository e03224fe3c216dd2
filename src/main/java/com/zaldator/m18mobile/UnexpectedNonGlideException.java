/*
 * Unchecked exception that wraps a throwable from non-Glide code, with a fixed message and the
 * original cause kept.
 */
package com.zaldator.m18mobile;

public final class UnexpectedNonGlideException extends RuntimeException {
    private static final long serialVersionUID = -7530898992688511851L;

    public UnexpectedNonGlideException(final Throwable e) {
        super("Unexpected exception thrown by non-Glide code", e);
    }
}
