/*
 * Three cache choices: keep the source data, keep the transformed result, or cache nothing.
 */
package com.zaldator.m18mobile;

public enum CacheStrategy {
    SOURCE,
    TRANSFORMED,
    NONE
}
