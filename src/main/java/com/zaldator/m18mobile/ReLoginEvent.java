package com.zaldator.m18mobile;

/**
 * Posted on the EventBus to ask the module home to log the current account in again and reload its
 * modules.
 */
public class ReLoginEvent {
}
