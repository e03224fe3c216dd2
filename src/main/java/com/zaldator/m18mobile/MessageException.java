/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package com.zaldator.m18mobile;

public class MessageException extends RuntimeException {

    public MessageException() {
        super();
    }

    public MessageException(String errorMessage) {
        super(errorMessage);
    }

}
