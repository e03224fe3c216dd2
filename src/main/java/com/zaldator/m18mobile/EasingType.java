/*
 * Lists four easing kinds; the enum holds no data or behavior of its own.
 */
package com.zaldator.m18mobile;

public enum EasingType {
	LINEAR,

	STEPPED,

	CUBIC_BEZIER,

	HORIZONTAL_BEZIER;

}
