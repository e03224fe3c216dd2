package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import cn.nekocode.rxlifecycle.LifecyclePublisher;

/**
 * Completes the upstream at the first lifecycle event that passes the filter. An event the filter
 * rejects leaves the stream running.
 */
public class LifecycleFilterTransformer<T> implements ObservableTransformer<T, T> {

    public final EventSubject<Integer> lifecycleSubject;

    public LifecycleFilterTransformer(@NonNull EventSubject<Integer> lifecycleSubject) {
        this.lifecycleSubject = lifecycleSubject;
    }

    @Override
    public ApiResult<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(lifecycleSubject
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(@LifecyclePublisher.Event Integer integer) throws Exception {
                        // lets through every lifecycle event except 7, 8 and 9
                        return integer != 7 && integer != 8 && integer != 9;
                    }
                })
                .asSource());
    }
}
