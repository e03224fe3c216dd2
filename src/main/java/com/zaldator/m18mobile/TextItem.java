/*
 * Holds a text string as a BlockNode and passes itself to the ChartVisitor overload of visit that
 * takes a TextItem.
 */
package com.zaldator.m18mobile;

public class TextItem extends BlockNode {

    public String text;

    @Override
    public void accept(ChartVisitor chartVisitor) {
        chartVisitor.visit(this);
    }

    public void setText(String text) {
        this.text = text;
    }
}
