/*
 * Holds a short limit, 40 by default, and an enabled flag, false by default.
 */
package com.zaldator.m18mobile;

public abstract class BaseSettings {
    public short limit = 40;
    public boolean enabled = false;

    public int getLimit() {
        return this.limit;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
