/*
 * Pairs a toggle flag, handed to ToggleState, with the SettingItem it belongs to.
 */
package com.zaldator.m18mobile;

public class SettingHolder extends ToggleState {

    public SettingItem setting;

    public SettingHolder(boolean flag, SettingItem aSetting) {
        super(flag);
        this.setting = aSetting;
    }

    public SettingItem getSetting() {
        return setting;
    }
}
