/*
 * Pairs the selected flag kept by ToggleState with the Config it refers to.
 */
package com.zaldator.m18mobile;

public class BooleanConfigHolder extends ToggleState {

    public final Config config;

    public BooleanConfigHolder(boolean isSelected, Config config) {
        super(isSelected);
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

}
