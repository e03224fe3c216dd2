/*
 * Callback that draws one ValueEntry on a canvas at x, y, using the viewport handler and the value
 * text paint.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface CanvasDrawer {
	void draw(Canvas canvas, ValueEntry point, ViewPortHandler handler, float x, float y, Paint valueTextPaint);
}
