/*
 * Wraps four callback functions as an Observer that is also its own Disposable, keeping the
 * upstream Disposable in the inherited AtomicReference. onSubscribe records the upstream through
 * DisposableHelper.setOnce and passes this wrapper to the subscribe callback, and onNext forwards
 * values until the reference holds DISPOSED. onError and onComplete store DISPOSED before calling
 * their callback, so at most one terminal callback runs; callback failures pass through
 * Exceptions.throwIfFatal and then go to onError or Plugins.onError.
 */
package com.zaldator.m18mobile;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;

    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    public final ThrowingRunnable onComplete;
    public final Consumer<? super Disposable> onSubscribe;

    public CallbackObserver(final Consumer<? super T> onNext,
                            final Consumer<? super Throwable> onError,
                            final ThrowingRunnable onComplete,
                            final Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    /**
     * True unless onError is the Functions.ON_ERROR_MISSING placeholder.
     */
    public boolean hasCustomOnError() {
        return this.onError != Functions.ON_ERROR_MISSING;
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.run();
            } catch (final Throwable ex) {
                Exceptions.throwIfFatal(ex);
                Plugins.onError(ex);
            }
        }
    }

    @Override
    public void onError(final Throwable e) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onError.accept(e);
            } catch (final Throwable ex) {
                Exceptions.throwIfFatal(ex);
                Plugins.onError(new CompositeException(e, ex));
            }
        } else {
            // An error arriving after termination or disposal cannot reach the callback, so it
            // goes to the global Plugins.onError hook.
            Plugins.onError(e);
        }
    }

    @Override
    public void onNext(final T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (final Throwable e) {
                // A failing value callback disposes the upstream and then becomes this observer's
                // terminal error through onError.
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onSubscribe(final Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onSubscribe.accept(this);
            } catch (final Throwable ex) {
                Exceptions.throwIfFatal(ex);
                d.dispose();
                onError(ex);
            }
        }
    }
}
