/*
 * Mutable holder for one boolean flag, read directly or through the getter.
 */
package com.zaldator.m18mobile;

public class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
