/*
 * Block node whose accept passes itself to the visitor's generic accept method.
 */
package com.zaldator.m18mobile;

public class VisitableItem extends BlockNode {

    @Override
    public void accept(ChartVisitor visitor) {
        visitor.accept(this);
    }
}
