/*
 * Component holding a text string; accept dispatches to the visitor's visit overload for this
 * type.
 */
package com.zaldator.m18mobile;

public class TextElement extends Component {
    public String text;

    @Override
    public void accept(ChartVisitor v) {
        v.visit(this);
    }

    public void setText(String text) {
        this.text = text;
    }
}
