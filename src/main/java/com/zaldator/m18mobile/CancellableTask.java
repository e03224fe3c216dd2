/*
 * Runs a Runnable on an ExecutorService and, after each successful run, submits itself again, so
 * the task repeats until disposed. Two atomic slots hold the futures: first is filled through
 * setFirst, and second is filled by call after each resubmission. dispose swaps the shared
 * DISPOSED sentinel into both slots and cancels whatever they held; a future set into a slot after
 * that is cancelled at once. Cancelling interrupts only when the cancelling thread is not the one
 * currently running the task.
 */
package com.zaldator.m18mobile;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public final class CancellableTask implements Callable<Void>, Disposable {

    public static final FutureTask<Void> DISPOSED = new FutureTask<>(Tasks.NO_OP, null);

    public final Runnable task;

    public final AtomicReference<Future<?>> first;
    public final AtomicReference<Future<?>> second;

    public final ExecutorService executor;

    /**
     * Holds the thread inside call and is null otherwise; comparing it with the current thread
     * stops a task that disposes itself from interrupting its own run.
     */
    public Thread runner;

    public CancellableTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.first = new AtomicReference<>();
        this.second = new AtomicReference<>();
        this.executor = executor;
    }

    @Override
    public Void call() throws Exception {
        runner = Thread.currentThread();
        try {
            task.run();
            setSecond(executor.submit(this));
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            // A throw ends the cycle: no resubmission happens and the error is handed to the
            // global hook.
            ReactiveHooks.onError(ex);
        }
        return null;
    }

    public void setFirst(Future<?> future) {
        for (; ; ) {
            Future<?> current = first.get();
            if (current == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (first.compareAndSet(current, future)) {
                return;
            }
        }
    }

    public void setSecond(Future<?> future) {
        for (; ; ) {
            Future<?> current = second.get();
            if (current == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (second.compareAndSet(current, future)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        Future<?> current = first.getAndSet(DISPOSED);
        if (current != null && current != DISPOSED) {
            current.cancel(runner != Thread.currentThread());
        }
        current = second.getAndSet(DISPOSED);
        if (current != null && current != DISPOSED) {
            current.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        return first.get() == DISPOSED;
    }
}
