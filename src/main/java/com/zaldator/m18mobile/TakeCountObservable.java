/*
 * Passes on at most count items from source, then completes downstream and disposes upstream.
 * TakeCountObserver counts down remaining on each item. done marks the first terminal event, after
 * which items and completions are ignored and errors go to ErrorPlugins.
 */
package com.zaldator.m18mobile;

public final class TakeCountObservable<T> extends SourceBackedSingle<T, T> {

    public final long count;
    public TakeCountObservable(ApiResult<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new TakeCountObserver<>(observer, count));
    }

    public static final class TakeCountObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;

        public long remaining;

        public Disposable upstream;

        public boolean done;

        public TakeCountObserver(Observer<? super T> downstream, long count) {
            this.downstream = downstream;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableChecks.validate(this.upstream, d)) {
                this.upstream = d;

                // With a count of 0 the upstream is disposed at once and downstream only sees an
                // empty completion; it never receives this observer.
                if (remaining == 0) {
                    done = true;
                    d.dispose();
                    EmptyDisposables.complete(downstream);
                } else {
                    downstream.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }

            // For count 2, c is 2 and then 1. The second item leaves remaining at 0, so it is sent
            // first and onComplete follows, and after that done drops any third item.
            long c = remaining;
            remaining = c - 1;
            if (c > 0) {
                boolean stop = remaining == 0;

                downstream.onNext(value);

                if (stop) {
                    onComplete();
                }
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable t) {
            if (!done) {
                done = true;
                upstream.dispose();
                downstream.onError(t);
            } else {
                ErrorPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                // Upstream is disposed before the downstream completion, so the source is not left
                // running once the count is reached or the stream ends.
                upstream.dispose();
                downstream.onComplete();
            }
        }
    }
}
