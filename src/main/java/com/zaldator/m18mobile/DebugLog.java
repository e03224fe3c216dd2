/*
 * Callers may invoke these static methods anywhere; every body is empty, so only evaluation of the
 * arguments runs.
 */
package com.zaldator.m18mobile;

/**
 * Logging hooks that do nothing.
 */
public final class DebugLog {
    public static void log(String entry) {
    }

    public static void logValue(String valueName, Object value) {
    }

    public static void logFormatted(String formatString, Object first, Object second, Object third) {
    }

    public static void reset() {
    }
}
