/*
 * Visitor element: accept hands this object to the ChartVisitor's visit overload.
 */
package com.zaldator.m18mobile;

public class ChartVisitableItem extends Component {

  @Override public void accept(ChartVisitor visitor) {
    visitor.visit(this);
  }

}
