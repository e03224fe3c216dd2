package com.zaldator.m18mobile;

/**
 * Separate yes-or-no checks for editing, deleting and submitting one object.
 */
public interface OperationGuard {
    boolean allowsEdit(et0 o);
    boolean allowsDelete(et0 o);
    boolean allowsSubmit(et0 o);
}
