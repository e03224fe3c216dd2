/*
 * Supplies an array of sizes together with a separate count.
 */
package com.zaldator.m18mobile;

public interface SizeProvider {
    int[] getSizes();

    int getCount();
}
