/*
 * Holds a public, mutable scale factor defaulting to 0.85, with a getter.
 */
package com.zaldator.m18mobile;

public class ScaledView extends BaseListPresenter<jl1> {

  public float scaleFactor = 0.85F;

  public float getScaleFactor() {
    return scaleFactor;
  }

}
