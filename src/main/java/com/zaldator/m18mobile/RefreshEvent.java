package com.zaldator.m18mobile;

/**
 * Posted when the detail screen closes, so the announcement and alert lists reload.
 */
public class RefreshEvent {
}
