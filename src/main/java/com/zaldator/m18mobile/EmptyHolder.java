/*
 * Declares a final class with no fields or methods, holding nothing.
 */
package com.zaldator.m18mobile;

public final class EmptyHolder {
}
