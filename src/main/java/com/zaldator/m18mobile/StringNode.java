/*
 * A component holding one string value, which may be null, that passes itself to a chart visitor's
 * visit method.
 */
package com.zaldator.m18mobile;

public class StringNode extends Component {
  public String value;

  public StringNode() {
  }

  public StringNode(String value) {
    this.value = value;
  }

  @Override
  public void accept(ChartVisitor visitor) {
    visitor.visit(this);
  }
}
