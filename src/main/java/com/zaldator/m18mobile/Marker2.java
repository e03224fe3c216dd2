/*
 * Empty marker interface; it declares no methods, so implementing it only tags a type.
 */
package com.zaldator.m18mobile;

public interface Marker2 {
}
