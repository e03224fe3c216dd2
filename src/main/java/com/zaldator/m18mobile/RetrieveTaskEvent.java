package com.zaldator.m18mobile;

/**
 * Posted when a workflow step was taken back, so the history list reloads.
 */
public class RetrieveTaskEvent {
}
