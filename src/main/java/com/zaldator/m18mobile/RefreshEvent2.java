package com.zaldator.m18mobile;

/**
 * Posted when a screen's data changed and the lists showing it should reload.
 */
public class RefreshEvent2 {
}
