/*
 * Wraps a type so that it never reports itself nullable, and the wrapper is kept when the delegate
 * is replaced.
 */
package com.zaldator.m18mobile

public class NonNullDelegate(delegate: KotlinType): DelegatingType(delegate) {
    override val isMarkedNullable: Boolean get() = false

    override fun replaceDelegate(delegate: KotlinType) = NonNullDelegate(delegate)
}
