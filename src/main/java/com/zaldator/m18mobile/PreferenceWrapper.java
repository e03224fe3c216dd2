/*
 * Pairs the enabled flag handed to ToggleState with a PreferenceSettings object that getSettings
 * returns.
 */
package com.zaldator.m18mobile;

public class PreferenceWrapper extends ToggleState {
    public PreferenceSettings settings;

    public PreferenceWrapper(boolean enabled, PreferenceSettings settings) {
        super(enabled);
        this.settings = settings;
    }

    public PreferenceSettings getSettings() {
        return settings;
    }
}
