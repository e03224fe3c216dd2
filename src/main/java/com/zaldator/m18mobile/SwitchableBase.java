package com.zaldator.m18mobile;

/**
 * Adds a plain enabled flag to BlockNode. It is false until setEnabled is called.
 */
abstract public class SwitchableBase extends BlockNode {

    public boolean enabled;

    /**
     * To check whether the control is enabled or not
     *
     * @return true for enabled, false for disabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * To set the control is enabled or disabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
