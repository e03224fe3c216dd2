package com.zaldator.m18mobile;

/**
 * Posted when taking back a workflow step succeeded.
 */
public class RetrieveSucceedEvent {
}
