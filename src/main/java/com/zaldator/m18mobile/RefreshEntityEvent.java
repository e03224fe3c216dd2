package com.zaldator.m18mobile;

/**
 * Posted when the record a workflow approves changed, so its detail reloads.
 */
public class RefreshEntityEvent {
}
