/*
 * Empty generic interface with type parameter T and no members.
 */
package com.zaldator.m18mobile;

public interface GenericMarker<T> {
}
