/*
 * Supplies two shared ObservableTransformer instances that subscribe on a new thread and deliver
 * on the Android main thread. The second adds a 500 ms delay. The generic methods cast the shared
 * instances to the caller's element type.
 */
package com.zaldator.m18networks.networkSetting.model;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxSchedulerTransformer {
    private static final long DELAY_MILLIS = 500L;

    /**
     * Raw type so one instance serves every T; the unchecked casts below hold because neither
     * transformer changes element types.
     */
    private static ObservableTransformer sSchedulersTransformer =
            observable -> observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());

    private static ObservableTransformer sSchedulersTransformerWithDelay =
            observable -> observable.subscribeOn(Schedulers.newThread())
                    .delay(DELAY_MILLIS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread());


    /**
     * 现去新的工作线程，然后回到主线程
     */
    public static <T> ObservableTransformer<T, T> schedulerNewThreadToMain() {
        return (ObservableTransformer<T, T>) sSchedulersTransformer;
    }

    public static <T> ObservableTransformer<T, T> schedulerNewThreadToMainWithDelay() {
        return (ObservableTransformer<T, T>) sSchedulersTransformerWithDelay;
    }

}
