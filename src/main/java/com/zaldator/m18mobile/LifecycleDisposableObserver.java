/*
 * Wraps a downstream Observer so a consumer runs on subscribe and an action runs on dispose.
 * upstream is set to DISPOSED on the first terminal event or dispose. After that, further
 * completions are dropped, errors go to RxJavaPlugins, and the dispose action cannot run again.
 */
package com.zaldator.m18mobile;

public final class LifecycleDisposableObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public final Consumer<? super Disposable> onSubscribeConsumer;
    public final ThrowingRunnable onDisposeAction;
    public Disposable upstream;

    public LifecycleDisposableObserver(Observer<? super T> downstream,
                                       Consumer<? super Disposable> onSubscribeConsumer,
                                       ThrowingRunnable onDisposeAction) {
        this.downstream = downstream;
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            // If the consumer throws, a fatal error is rethrown. Otherwise upstream is disposed
            // and the downstream receives an empty disposable followed by the error.
            this.onSubscribeConsumer.accept(d);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            d.dispose();
            upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(ex, downstream);
            return;
        }
        // validate rejects a second subscription while one is already held.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T value) {
        this.downstream.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        // upstream is marked DISPOSED before the action runs, so a re-entrant dispose does
        // nothing. An action failure is reported, but the upstream is still disposed.
        if (upstream != DisposableHelper.DISPOSED) {
            Disposable disposable = upstream;
            upstream = DisposableHelper.DISPOSED;
            try {
                onDisposeAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            disposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
