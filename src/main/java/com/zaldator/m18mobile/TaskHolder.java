/*
 * Pairs a TaskListener with the enabled flag that ToggleState keeps, both set at construction.
 */
package com.zaldator.m18mobile;

public class TaskHolder extends ToggleState {
    public TaskListener listener;

    public TaskHolder(boolean enabled, TaskListener listener) {
        super(enabled);
        this.listener = listener;
    }

    public TaskListener getListener() {
        return listener;
    }
}
