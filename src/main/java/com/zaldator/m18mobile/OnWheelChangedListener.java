/*
 * Callback receiving the wheel view and a position when the wheel changes.
 */
package com.zaldator.m18mobile;

import com.jzxiang.pickerview.wheel.WheelView;

public interface OnWheelChangedListener {
  void onChanged(WheelView wheel, int position);
}
