/*
 * Named item whose value form is pt.P applied to its name and whose text form is the name itself.
 */
package com.zaldator.m18mobile;

public abstract class AbstractNamedItem extends BaseNamedItem {

    @Override
    public gt toValueType() {
        return pt.P(getName());
    }

    @Override
    public String toString() {
        return this.getName();
    }
}
