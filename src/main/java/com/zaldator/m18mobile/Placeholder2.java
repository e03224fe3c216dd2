/*
 * Declares an empty public class with no fields or methods.
 */
package com.zaldator.m18mobile;

public class Placeholder2 {
}
