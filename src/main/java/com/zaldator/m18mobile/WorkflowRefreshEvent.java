package com.zaldator.m18mobile;

/**
 * Posted when a workflow was acted on, so the outstanding list reloads.
 */
public class WorkflowRefreshEvent {
}
