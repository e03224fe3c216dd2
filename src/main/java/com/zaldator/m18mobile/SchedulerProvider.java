package com.zaldator.m18mobile;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for Rx streams: work on the io pool, results on the main thread.
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    /** Subscribes on the io pool and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> getScheduler() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> getTransformer() {
        return ioToMain();
    }

    /** Delivers on the main thread, leaving the subscribing thread as it is. */
    public static <T> ObservableTransformer<T, T> getUiScheduler() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    /** Subscribes on the io pool. */
    public static <T> ObservableTransformer<T, T> io() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    public static Scheduler getMainThread() {
        return AndroidSchedulers.mainThread();
    }
}
