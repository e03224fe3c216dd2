package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import cn.nekocode.rxlifecycle.LifecyclePublisher;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;

/**
 * Completes the upstream at the first lifecycle event that passes the skip: the first destroy
 * event (destroy view, destroy or detach). Earlier events leave the stream running.
 */
public class LifecycleFilterTransformer<T> implements ObservableTransformer<T, T> {

    public final Observable<Integer> lifecycleSubject;

    public LifecycleFilterTransformer(@NonNull Observable<Integer> lifecycleSubject) {
        this.lifecycleSubject = lifecycleSubject;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(lifecycleSubject
                .skipWhile(new Predicate<Integer>() {
                    @Override
                    public boolean test(@LifecyclePublisher.Event Integer integer) throws Exception {
                        // skips every lifecycle event until 7, 8 or 9
                        return integer != 7 && integer != 8 && integer != 9;
                    }
                }));
    }
}
