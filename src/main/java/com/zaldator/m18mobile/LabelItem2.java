/*
 * Chart component holding one text label; accept dispatches it to the visitor's visitLabel
 * callback.
 */
package com.zaldator.m18mobile;

public class LabelItem2 extends Component {

    public String label;

    @Override
    public void accept(ChartVisitor visitor) {
        visitor.visitLabel(this);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
