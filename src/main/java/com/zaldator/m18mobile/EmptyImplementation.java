/*
 * Final implementation of Holder whose body is empty, adding no state or behaviour.
 */
package com.zaldator.m18mobile;

public final class EmptyImplementation implements Holder {
}
