/*
 * Passes getObject and toString straight to the delegate Holder, which either constructor sets.
 */
package com.zaldator.m18mobile;

public class ForwardingWrapper implements Holder{
    public Holder delegate;

    public ForwardingWrapper(ObjectArray objectMap) {
        this.delegate = objectMap;
    }

    @Override
    public PdfObject getObject(){
        return delegate.getObject();
    }

    @Override
    public String toString(){
        return delegate.toString();
    }

    public ForwardingWrapper(ApiContext delegate) {
        this.delegate = delegate;
    }
}
