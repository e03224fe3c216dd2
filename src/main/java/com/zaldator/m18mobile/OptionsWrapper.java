/*
 * A ToggleState that also carries a ToggleOptions reference, fixed at construction together with
 * the on state.
 */
package com.zaldator.m18mobile;

public class OptionsWrapper extends ToggleState {
    public final ToggleOptions options;

    public OptionsWrapper(boolean on, ToggleOptions options) {
        super(on);
        this.options = options;
    }

    public ToggleOptions getOptions() {
        return options;
    }
}
