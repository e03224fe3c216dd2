/*
 * Abstract generic base that keeps the jp3 value given at construction.
 */
package com.zaldator.m18mobile;

public abstract class p4<T, U> extends ho3<U> {
    public final jp3<T> a;

    public p4(jp3<T> a) {
        this.a = a;
    }
}
