/*
 * Stand-in for com.github.iammert:MaterialIntroView (co.mobiwise.materialintro.shape.FocusGravity), which no Maven
 * registry serves: where on the target the highlight sits.
 */
package co.mobiwise.materialintro.shape;

public enum FocusGravity {
  LEFT, CENTER, RIGHT
}
