/*
 * Holds one Disposable in an AtomicReference and is itself a Disposable; each operation calls
 * DisposableHelper on this reference. replace and update differ only in calling replace or set.
 */
package com.zaldator.m18mobile;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceableDisposable extends AtomicReference<Disposable> implements Disposable {

    private static final long serialVersionUID = -754898800686245608L;

    public ReplaceableDisposable() {
    }

    public ReplaceableDisposable(Disposable value) {
        // lazySet stores the initial value without a full memory barrier.
        lazySet(value);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    public boolean replace(Disposable next) {
        return DisposableHelper.replace(this, next);
    }

    public boolean update(Disposable next) {
        return DisposableHelper.set(this, next);
    }
}
