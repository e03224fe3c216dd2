/*
 * Abstract base for a property reference. invoke forwards to the subclass's get. getDelegate,
 * getGetter and getSetter are answered by the reflected object, which comes from computeReflected
 * through ReflectionUtilKt.getPropertyReference.
 */
package com.zaldator.m18mobile;

import kotlin.SinceKotlin;

public abstract class PropertyReferenceBase extends lf3 implements zz1 {
    public PropertyReferenceBase() {
    }

    @SinceKotlin(version = "1.1")
    public PropertyReferenceBase(Object receiver) {
        super(receiver);
    }

    @SinceKotlin(version = "1.4")
    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    public abstract Object get(Object owner);

    @Override
    public cz1 computeReflected() {
        return ReflectionUtilKt.getPropertyReference(this);
    }

    @Override
    @SinceKotlin(version = "1.1")
    public Object getDelegate(Object receiver) {
        // Casts getReflected() to zz1, so the reflected object must implement it, or a
        // ClassCastException follows. getGetter and getSetter below rely on the same cast.
        return ((zz1) this.getReflected()).getDelegate(receiver);
    }

    public abstract void set(Object owner, Object value);

    @Override
    public Object invoke(Object receiver) {
        return this.get(receiver);
    }

    @Override
    public j02.a getGetter() {
        return ((zz1) this.getReflected()).getGetter();
    }

    @Override
    public zz1.a getSetter() {
        return ((zz1) this.getReflected()).getSetter();
    }
}
