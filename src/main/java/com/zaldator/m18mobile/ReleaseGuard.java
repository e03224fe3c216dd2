package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

/**
 * Keeps track of whether an object has been released and fails when it is
 * used after that.
 */
public abstract class ReleaseGuard {

    /**
     * Returns a release guard.
     */
    @NonNull
    public static ReleaseGuard create() {
        return new Impl();
    }

    public ReleaseGuard() {
    }

    /**
     * Marks the guarded object as released or not released.
     *
     * @param released whether the object has been released
     */
    public abstract void setReleased(boolean released);

    /**
     * Throws an {@link IllegalStateException} if the guarded object has been released.
     */
    public abstract void ensureNotReleased();

    /** Default implementation backed by a volatile flag. */
    public static class Impl extends ReleaseGuard {
        /**
         * The flag is volatile so a release set on one thread is seen by checks on another thread
         * without locking.
         */
        public volatile boolean released;

        @Override
        public void setReleased(final boolean released) {
            // Passing false clears the flag, so the guarded object can be used again.
            this.released = released;
        }

        @Override
        public void ensureNotReleased() {
            // Throw if the instance has already been released
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
