package com.zaldator.m18mobile;

/**
 * Contract with two operations: start a request for a task id, or cancel.
 */
public interface RequestHandle {
    void request(long taskId);

    void cancel();
}
