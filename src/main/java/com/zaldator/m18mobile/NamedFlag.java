package com.zaldator.m18mobile;

/**
 * ToggleState that also stores a label
 */
public class NamedFlag extends ToggleState {
    /**
     * Fixed at construction; the enabled state itself is held by ToggleState.
     */
    public final String label;

    public NamedFlag(boolean enabled, String label) {
        super(enabled);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
