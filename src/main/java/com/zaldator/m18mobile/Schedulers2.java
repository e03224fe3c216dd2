package com.zaldator.m18mobile;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Thread switching for Rx streams (the same transformers as SchedulerProvider, under the names
 * the presenters use).
 */
public final class Schedulers2 {
    private Schedulers2() {
    }

    /** Subscribes on the io pool and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return SchedulerProvider.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return SchedulerProvider.ioToMain();
    }

    /** Subscribes on the io pool. */
    public static <T> ObservableTransformer<T, T> io() {
        return SchedulerProvider.io();
    }

    /** Delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> main() {
        return SchedulerProvider.getUiScheduler();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
