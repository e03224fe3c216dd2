/*
 * Disposable whose cleanup, onDispose, runs at most once, because the atomic flag lets only the
 * first dispose call proceed.
 */
package com.zaldator.m18mobile;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements Disposable {

    public final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // Off the main thread the cleanup is handed to SchedulerProvider's scheduler
                // instead of running inline.
                SchedulerProvider.getScheduler().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    public abstract void onDispose();
}
