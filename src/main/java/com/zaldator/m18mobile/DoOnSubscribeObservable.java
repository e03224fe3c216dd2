/*
 * Wraps a source observable so that each subscriber is wrapped in a LifecycleDisposableObserver
 * that carries the subscribe and dispose callbacks given here.
 */
package com.zaldator.m18mobile;

public final class DoOnSubscribeObservable<T> extends SourceBackedSingle<T, T> {

    public final ConsumerAction<? super Disposable> onSubscribe;
    public final ThrowingRunnable onDispose;

    public DoOnSubscribeObservable(Observable<T> source, ConsumerAction<? super Disposable> onSubscribe, ThrowingRunnable onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Each subscription gets its own wrapper around the downstream observer, while both
        // callbacks are shared across all subscriptions.
        source.subscribe(new LifecycleDisposableObserver<>(observer, onSubscribe, onDispose));
    }
}
