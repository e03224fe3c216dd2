/*
 * Turns a stream of HTTP responses into a stream of their bodies. The body of each successful
 * response goes downstream, while an unsuccessful response is turned into an HttpException and
 * sent as an error. Subscribing wraps the downstream observer in DematerializeSubscriber. That
 * subscriber records that it has sent such an error, so a later completion from the source is
 * dropped and a later error goes to the global handler.
 */
package com.zaldator.m18mobile;

public final class Dematerialize<T> extends Observable<T> {

    public final Observable<HttpResponse2<T>> source;

    public Dematerialize(Observable<HttpResponse2<T>> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new DematerializeSubscriber<>(observer));
    }

    public static class DematerializeSubscriber<R> implements Observer<HttpResponse2<R>> {

        public final Observer<? super R> downstream;
        public boolean terminated;

        public DematerializeSubscriber(Observer<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onNext(HttpResponse2<R> t) {
            if (t.isSuccessful()) {
                this.downstream.onNext(t.body());
            } else {
                // Set before the error is delivered so that onComplete and onError, which check
                // this flag, treat the stream as finished.
                this.terminated = true;

                HttpException e = new HttpException(t);
                try {
                    downstream.onError(e);
                } catch (Throwable ex) {
                    // If the downstream onError itself throws, fatal errors are rethrown and
                    // anything else goes to the global handler together with the HTTP error.
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(new CompositeException(e, ex));
                }

            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!this.terminated) {
                this.downstream.onError(throwable);
            } else {
                Throwable assertionError = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
                assertionError.initCause(throwable);
                RxJavaPlugins.onError(assertionError);
            }
        }

        @Override
        public void onComplete() {
            if (!this.terminated) {
                this.downstream.onComplete();
            }
        }

    }
}
