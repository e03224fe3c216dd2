/*
 * Declares an empty public class with no members or behavior.
 */
package com.zaldator.m18mobile;

public class Placeholder {
}
