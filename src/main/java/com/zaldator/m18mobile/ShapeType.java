/*
 * The two shape kinds a caller can choose: circle or rectangle.
 */
package com.zaldator.m18mobile;

public enum  ShapeType {
	CIRCLE,
	RECTANGLE
}
