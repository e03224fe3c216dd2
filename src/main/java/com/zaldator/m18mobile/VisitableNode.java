/*
 * Double-dispatch hook: the node passes itself to the visitor's visit method.
 */
package com.zaldator.m18mobile;

public class VisitableNode extends BlockNode {
    @Override
    public void accept(ChartVisitor visitor) {
        visitor.visit(this);
    }
}
