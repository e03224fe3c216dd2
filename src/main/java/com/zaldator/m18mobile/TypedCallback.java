/*
 * Subtype of Callback2 with the same type parameter and no added members.
 */
package com.zaldator.m18mobile;

public interface TypedCallback<T> extends Callback2<T> {
}
