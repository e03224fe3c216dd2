package com.zaldator.m18mobile;

/**
 * Marker type for screens; it has no members.
 */
public interface BaseMarker {
}
