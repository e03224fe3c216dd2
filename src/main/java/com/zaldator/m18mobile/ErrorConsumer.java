package com.zaldator.m18mobile;

import io.reactivex.functions.Consumer;

/**
 * Error callback for subscribe(onNext, onError): every error is handed to onError.
 */
public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        onError(throwable);
    }

    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
