package com.zaldator.m18mobile;

/**
 * The language code chosen on the voice chat's language page.
 */
public class SallySettingEvent {

    private final int language;

    public SallySettingEvent(int language) {
        this.language = language;
    }

    public int getLanguage() {
        return language;
    }
}
