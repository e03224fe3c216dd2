/*
 * Turns an ApiCall into an Observable that emits one HttpResponse2 and then completes, or emits an
 * error. Each subscription clones the call and wraps the clone in a CallObserver. That object is
 * both the Disposable handed to the subscriber and the callback the call reports to. The clone is
 * enqueued only after onSubscribe returns without disposing. Disposing sets the shared flag and
 * cancels the clone, and both callbacks check that state before delivering anything.
 */
package com.zaldator.m18mobile;

public final class CallObservable<T> extends Observable<HttpResponse2<T>> {
    public final ApiCall<T> call;

    public CallObservable(ApiCall<T> call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(Observer<? super HttpResponse2<T>> observer) {
        // Each subscription works on its own clone, so this.call stays a template that later
        // subscribers can clone again.
        ApiCall<T> call = this.call.clone();
        CallObserver<T> callObserver = new CallObserver<>(call, observer);
        observer.onSubscribe(callObserver);
        // A subscriber may dispose inside onSubscribe; in that case the call is never enqueued.
        if (!callObserver.isDisposed()) {
            call.enqueue(callObserver);
        }
    }

    public static final class CallObserver<T> implements Disposable, ApiCallback<T> {
        public final ApiCall<?> call;
        public final Observer<? super HttpResponse2<T>> observer;

        /**
         * dispose writes this flag and the callbacks read it, possibly on different threads, so
         * the field is volatile.
         */
        public volatile boolean disposed;
        public boolean terminated = false;

        public CallObserver(ApiCall<?> call, Observer<? super HttpResponse2<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void onFailure(ApiCall<T> call, Throwable t) {
            // A failure that follows cancellation, as after dispose, is dropped instead of
            // reaching the subscriber.
            if (call.isCanceled()) {
                return;
            }

            try {
                observer.onError(t);
            } catch (Throwable t2) {
                ErrorUtils.throwIfFatal(t2);
                GlobalErrorHandler.onError(new CompositeThrowable(t, t2));
            }
        }

        @Override
        public void onResponse(ApiCall<T> call, HttpResponse2<T> response) {
            if (disposed) {
                return;
            }

            try {
                observer.onNext(response);

                // terminated is set before onComplete, so an exception thrown from onComplete goes
                // to the global handler rather than to a second terminal onError.
                if (!disposed) {
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                ErrorUtils.throwIfFatal(t);
                // terminated tells a throwing onComplete apart from a throwing onNext; only the
                // onNext case still owes the subscriber an onError.
                if (terminated) {
                    GlobalErrorHandler.onError(t);
                } else if (!disposed) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        ErrorUtils.throwIfFatal(inner);
                        GlobalErrorHandler.onError(new CompositeThrowable(t, inner));
                    }
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
