/*
 * Ties a value to the thread that created it. getValue returns the value only on that thread and
 * throws IllegalStateException on any other, and isOwnerThread lets callers check first.
 */
package com.zaldator.m18mobile;

public class ThreadBoundValue<T> {

    public final T value;
    public final Thread ownerThread;

    public ThreadBoundValue(T value) {
        this.value = value;
        this.ownerThread = Thread.currentThread();
    }

    public T getValue() {
        if (isOwnerThread()) {
            return value;
        } else {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
    }

    public boolean isOwnerThread() {
        return ownerThread == Thread.currentThread(); // compare references
    }

}
