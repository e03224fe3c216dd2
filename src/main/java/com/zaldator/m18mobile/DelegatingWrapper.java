/*
 * Abstract Holder base that keeps the ApiContext given at construction and returns it from
 * getDelegate.
 */
package com.zaldator.m18mobile;

public abstract class DelegatingWrapper<T extends Holder> implements Holder {

    public final ApiContext delegate;

    public DelegatingWrapper(ApiContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public ApiContext getDelegate() {
        return delegate;
    }
}
