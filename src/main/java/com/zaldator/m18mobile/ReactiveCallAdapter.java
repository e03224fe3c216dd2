/*
 * Adapts an ApiCall into the reactive type chosen by its flags. adapt first wraps the call in an
 * async or an executing source, then maps it to a Result or a body wrapper if asked, applies
 * subscribeOn when a scheduler was given, and finally converts it to Flowable, Single, Maybe or
 * Completable, checked in that order. If none of these is set, it returns the source through
 * ReactiveHooks.onAssembly.
 */
package com.zaldator.m18mobile;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class ReactiveCallAdapter<R> implements CallAdapter<R, Object> {
    public final Type responseType;
    @Nullable
    public final Scheduler scheduler;
    public final boolean isAsync;
    public final boolean isResult;
    public final boolean isBody;
    public final boolean isFlowable;
    public final boolean isSingle;
    public final boolean isMaybe;
    public final boolean isCompletable;

    public ReactiveCallAdapter(Type responseType, @Nullable Scheduler scheduler, boolean isAsync, boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Type responseType() {
        return this.responseType;
    }

    @Override
    public Object adapt(ApiCall<R> call) {
        Flowable responseObservable = this.isAsync ? new CallObservable<>(call) : new CallExecuteObservable<>(call);
        Flowable backpressureResult;
        // isResult is checked first, so it takes precedence when both it and isBody are set.
        if (this.isResult) {
            backpressureResult = new ResultObservable<>(responseObservable);
        } else if (this.isBody) {
            backpressureResult = new Dematerialize<>(responseObservable);
        } else {
            backpressureResult = responseObservable;
        }

        // subscribeOn is applied before the type conversion, so the given scheduler governs where
        // the call is subscribed.
        if (this.scheduler != null) {
            backpressureResult = backpressureResult.subscribeOn(this.scheduler);
        }

        if (this.isFlowable) {
            // The LATEST strategy keeps only the newest unconsumed item when a subscriber falls
            // behind.
            return backpressureResult.toFlowable(BackpressureStrategy.LATEST);
        } else if (this.isSingle) {
            return backpressureResult.toSingle();
        } else if (this.isMaybe) {
            return backpressureResult.toMaybe();
        } else {
            return this.isCompletable ? backpressureResult.toCompletable() : ReactiveHooks.onAssembly(backpressureResult);
        }


    }
}
