/*
 * Abstract base for fusion-capable result observers. It extends AtomicInteger so that subclasses
 * can keep an atomic counter or state in the object itself. Subclasses supply polling, emptiness,
 * clearing, disposal and fusion negotiation. Both offer overloads are final and always throw
 * UnsupportedOperationException.
 */
package com.zaldator.m18mobile;

import io.reactivex.annotations.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseFuseableQueue<T> extends AtomicInteger implements ResultObserver<T> {

    private static final long serialVersionUID = -1001730202384742097L;

    @Nullable
    @Override
    public abstract T poll() throws Exception;

    @Override
    public abstract boolean isEmpty();

    @Override
    public abstract void dispose();

    @Override
    public abstract boolean isDisposed();

    @Override
    public abstract void clear();

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }

    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public abstract int requestFusion(int mode);
}
