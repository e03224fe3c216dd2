/*
 * Empty public class declaring no fields, constructors or methods.
 */
package com.zaldator.m18mobile;

public class PlaceholderHolder {
}
