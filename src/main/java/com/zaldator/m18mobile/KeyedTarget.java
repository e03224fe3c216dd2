/*
 * Pairs a key object with a MethodKey and a volatile active flag that starts true. Equality
 * requires the identical key object and an equal target.
 */
package com.zaldator.m18mobile;

public final class KeyedTarget {
    public final Object key;
    public final MethodKey target;

    public volatile boolean active;

    public KeyedTarget(Object key, MethodKey target) {
        this.key = key;
        this.target = target;
        active  = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyedTarget)) {
            return false;
        }
        KeyedTarget ot = (KeyedTarget) obj;
        // Keys are compared by identity, so two distinct key objects that are equal still don't
        // match.
        return key == ot.key && target.equals(ot.target);
    }

    @Override
    public int hashCode() {
        return key.hashCode() + target.key.hashCode();
    }
}
