/*
 * Declares no members, so all of its behavior comes from ECFieldElementBase.
 */
package com.zaldator.m18mobile;

public class SimpleHolder extends ECFieldElementBase {
}
