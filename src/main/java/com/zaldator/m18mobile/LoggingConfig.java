/*
 * Process-wide logging switches held in mutable static fields: enabled starts false and level
 * starts at MINIMUM.
 */
package com.zaldator.m18mobile;

public class LoggingConfig {

    public static boolean enabled = false;
    public static Level level = Level.MINIMUM;

    public static boolean isEnabled() {
        return enabled;
    }


    public enum Level {
        FULL, MINIMUM, NONE
    }
}
