package com.zaldator.m18mobile;

/**
 * Empty marker interface; implementing it adds no methods.
 */
public interface Marker2 {
}
