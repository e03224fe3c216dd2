/*
 * Wraps an ObjectArray as a Holder; getSettings returns that same delegate, so the settings and
 * the delegate are one object.
 */
package com.zaldator.m18mobile;

public final class ApiHolder implements Holder {

    public final ObjectArray delegate;

    public ApiHolder(ObjectArray delegate) {
        this.delegate = delegate;
    }

    public ObjectArray getDelegate() {
        return delegate;
    }

    @Override
    public AbstractNode getSettings() {
        return delegate;
    }
}
