/*
 * Abstract base for references to properties that can be written as well as read: it adds an
 * abstract setter and narrows the getter's return type to a mutable getter. The constructors only
 * forward the optional receiver, owner, name, signature and flags to PropertyReferenceBase.
 */
package com.zaldator.m18mobile;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public abstract class MutablePropertyReference extends PropertyReferenceBase {
    public MutablePropertyReference() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public MutablePropertyReference(Object receiver) {
        super(receiver);
    }

    @SinceKotlin(
            version = "1.4"
    )
    public MutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    @NotNull
    public abstract MutablePropertyType.Getter getGetter();

    @NotNull
    public abstract PropertySetter getSetter();
}
