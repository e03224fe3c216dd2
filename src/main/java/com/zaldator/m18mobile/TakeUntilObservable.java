/*
 * Holds back source until notifier signals. Downstream gets a ReplaceableDisposable at once and
 * notifier is subscribed first. The first onNext or onComplete from notifier then subscribes
 * source, whose events pass straight to downstream. The same container receives the notifier's
 * disposable and then the source's through update, so disposing downstream reaches the one it
 * holds last.
 */
package com.zaldator.m18mobile;

public final class TakeUntilObservable<T, U> extends Observable<T> {
    public final ApiResult<? extends T> source;
    public final ApiResult<U> notifier;

    public TakeUntilObservable(ApiResult<? extends T> source, ApiResult<U> notifier) {
        this.source = source;
        this.notifier = notifier;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ReplaceableDisposable disposables = new ReplaceableDisposable();
        // Downstream gets the container before either subscription is made, so it can dispose it
        // from the start.
        observer.onSubscribe(disposables);
        TakeUntilObserver parent = new TakeUntilObserver(disposables, observer);
        this.notifier.subscribe(parent);
    }

    public final class TakeUntilObserver implements Observer<U> {
        public final ReplaceableDisposable disposables;
        public final Observer<? super T> downstream;
        public boolean done;

        public TakeUntilObserver(ReplaceableDisposable disposables, Observer<? super T> downstream) {
            this.disposables = disposables;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable s) {
            this.disposables.update(s);
        }

        @Override
        public void onNext(U t) {
            // Any notifier item counts as the signal, and it goes through onComplete so that a
            // later item or completion cannot subscribe source a second time.
            onComplete();
        }

        @Override
        public void onError(Throwable t) {
            // A notifier error before the signal fails downstream and source is never subscribed;
            // an error after the signal goes to ErrorPlugins.
            if (this.done) {
                ErrorPlugins.onError(t);
            } else {
                this.done = true;
                this.downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                source.subscribe(new SourceObserver());
            }
        }

        public final class SourceObserver implements Observer<T> {
            @Override
            public void onSubscribe(Disposable s) {
                // Stores the source's disposable in the shared container in place of the
                // notifier's.
                disposables.update(s);
            }

            @Override
            public void onNext(T t) {
                downstream.onNext(t);
            }

            @Override
            public void onError(Throwable t) {
                downstream.onError(t);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        }
    }
}
