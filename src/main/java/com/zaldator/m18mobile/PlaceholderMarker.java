/*
 * Empty class with no fields or methods.
 */
package com.zaldator.m18mobile;

public class PlaceholderMarker {
}
