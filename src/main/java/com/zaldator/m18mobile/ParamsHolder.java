/*
 * ToggleState whose checked flag goes to the superclass, paired with a StateParams fixed at
 * construction.
 */
package com.zaldator.m18mobile;

public class ParamsHolder extends ToggleState {

    public final StateParams params;

    public ParamsHolder(boolean checked, StateParams params) {
        super(checked);
        this.params = params;
    }

    public StateParams getParams() {
        return params;
    }
}
