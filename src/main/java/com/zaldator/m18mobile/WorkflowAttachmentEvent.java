package com.zaldator.m18mobile;

/**
 * Posted when the workflow's attachments changed, so the detail reloads them.
 */
public class WorkflowAttachmentEvent {
}
