/*
 * Contract for objects that give out a text string through getText.
 */
package com.zaldator.m18mobile;

public interface Labeled3 {

    String getText();
}
