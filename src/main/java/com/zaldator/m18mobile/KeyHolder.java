/*
 * Toggle state that also carries a final reference to key material, given at construction.
 */
package com.zaldator.m18mobile;

public abstract class KeyHolder extends ToggleState {
    public final KeyMaterial key;

    public KeyHolder(boolean enabled, KeyMaterial key) {
        super(enabled);
        this.key = key;
    }

    public KeyMaterial getKey() {
        return key;
    }
}
