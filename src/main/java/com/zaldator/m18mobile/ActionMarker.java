package com.zaldator.m18mobile;

/**
 * Marker interface.
 */
public interface ActionMarker {

}
