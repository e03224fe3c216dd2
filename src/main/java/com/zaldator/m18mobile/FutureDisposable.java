/*
 * Tracks the Future of a scheduled runnable in an atomic reference, so dispose and setFuture can
 * race without losing a cancel. Two sentinel tasks, FINISHED and DISPOSED, mark end states and are
 * compared by identity. Cancellation interrupts only when the disposing thread is not runner, so a
 * task that disposes itself is not interrupted.
 */
package com.zaldator.m18mobile;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {

    private static final long serialVersionUID = 1811839108042568751L;

    public final Runnable runnable;

    public Thread runner;

    public static final FutureTask<Void> FINISHED = new FutureTask<Void>(Runnables.DEFAULT, null);
    public static final FutureTask<Void> DISPOSED = new FutureTask<Void>(Runnables.DEFAULT, null);

    public FutureDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        Future<?> f = get();
        // Once either end state is set, dispose does nothing. The compare-and-set means that when
        // disposers race, only the winner cancels the stored future.
        if (f != FINISHED && f != DISPOSED) {
            if (compareAndSet(f, DISPOSED)) {
                if (f != null) {
                    f.cancel(runner != Thread.currentThread());
                }
            }
        }
    }

    public Runnable getWrappedRunnable() {
        return runnable;
    }

    @Override
    public final boolean isDisposed() {
        Future<?> f = get();
        return f == FINISHED || f == DISPOSED;
    }


    public final void setFuture(Future<?> f) {
        // Retries until the new future is stored. If disposal already happened, the incoming
        // future is cancelled instead; if the task already finished, it is ignored.
        for (;;) {
            Future<?> o = get();
            if (o == FINISHED) {
                return;
            }
            if (o == DISPOSED) {
                f.cancel(runner != Thread.currentThread());
                return;
            }
            if (compareAndSet(o, f)) {
                return;
            }
        }
    }
}
