/*
 * Adapts a Kotlin KProperty into a property reference whose get and set call through the
 * reference's getter and setter. The first constructor takes the owner from the property cast to
 * PropertyImpl, and passes flag 1 for a read-only property and 0 for a mutable one. The other two
 * constructors forward receiver, owner, name, signature and flags unchanged, using NO_RECEIVER
 * when no receiver is given.
 */
package com.zaldator.m18mobile;

import kotlin.SinceKotlin;

public class PropertyAccessor extends PropertyAccessorsImpl_androidKt {

    public PropertyAccessor(KProperty property, String oldProperty, String newProperty) {
        super(CallableReference.NO_RECEIVER,
                ((PropertyImpl) property).getOwner(),
                oldProperty,
                newProperty,
                !(property instanceof KMutableProperty) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }

    @Override
    public void set(Object receiver, Object value)  {
        getSetter().call(receiver, value);
    }

    @SinceKotlin(version = "1.4")
    public PropertyAccessor(
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @SinceKotlin(version = "1.4")
    public PropertyAccessor(
            Class owner,
            String name,
            String signature,
            int flags) {
        super(CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }
}
