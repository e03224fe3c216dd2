/*
 * Boolean flag; volatile makes a write visible to reads on other threads.
 */
package com.zaldator.m18mobile;

public class VolatileFlag {
    public volatile boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }
}
