/*
 * Lifecycle of a request: begin, pause and clear, plus status queries and an equivalence check.
 */
package com.zaldator.m18mobile;

public interface Request {
    void begin();

    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isResourceSet();

    boolean isCancelled();

    void pause();

    boolean isEquivalentTo(Request other);
}
