/*
 * Stand-in for com.github.iammert:MaterialIntroView (co.mobiwise.materialintro.shape.Focus), which no Maven registry
 * serves: how much of the target the highlight covers.
 */
package co.mobiwise.materialintro.shape;

public enum Focus {
  MINIMUM, NORMAL, ALL
}
