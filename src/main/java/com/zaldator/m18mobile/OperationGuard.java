/*
 * Lets callers ask whether edit, delete or submit is allowed for a given Disposable.
 */
package com.zaldator.m18mobile;

import io.reactivex.disposables.Disposable;

public interface OperationGuard {
    boolean allowsEdit(Disposable o);
    boolean allowsDelete(Disposable o);
    boolean allowsSubmit(Disposable o);
}
