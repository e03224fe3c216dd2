/*
 * Final class with no members, so it holds no state or behavior.
 */
package com.zaldator.m18mobile;

public final class Helper {
}
