/*
 * Lists two map providers, Google and Baidu, as enum constants.
 */
package com.zaldator.m18mobile;

public enum MapProvider {GOOGLE, BAIDU}
