package com.zaldator.m18mobile;

/**
 * Lets the subclass set up the subscriber, then emits the produced value to it.
 */
public abstract class ValueObservable<T> extends ho3<T> {

    public abstract T produceValue();

    public abstract void emitTo(ErrorObserver<? super T> observer);

    /**
     * emitTo runs first, so the observer is prepared before produceValue is called and its value
     * delivered.
     */
    @Override
    public final void b0(ErrorObserver<? super T> observer) {
        emitTo(observer);
        observer.onNext(produceValue());
    }
}
