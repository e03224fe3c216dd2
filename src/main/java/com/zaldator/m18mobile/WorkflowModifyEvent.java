package com.zaldator.m18mobile;

/**
 * Posted when the approver edits the workflow's record on the detail screen.
 */
public class WorkflowModifyEvent {
}
