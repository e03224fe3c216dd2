/*
 * Empty class with no fields or methods, so it carries no state.
 */
package com.zaldator.m18mobile;

public class Marker {

}
