/*
 * Wraps an ApiContext and reads and writes three boolean flags under the keys Marked, Suspects and
 * UserProperties, each false when unset.
 */
package com.zaldator.m18mobile;

public class SettingsHolder implements Holder {

    private final ApiContext settings;

    public SettingsHolder() {
        // Builds its own new ApiContext.
        this.settings = new ApiContext();


    }

    public SettingsHolder(ApiContext settings) {
        // Uses the given context as it is, so the setters write into the caller's object.
        this.settings = settings;
    }

    @Override
    public ApiContext getSettings() {
        return settings;
    }

    public boolean isMarked() {
        return settings.getBoolean("Marked", false);
    }

    public boolean isSuspects() {
        return settings.getBoolean("Suspects", false);
    }

    public void setMarked(boolean value) {
        settings.putBoolean("Marked", value);
    }

    public void setSuspects(boolean value) {
        settings.putBoolean("Suspects", value);
    }

    public void setUserProperties(boolean value) {
        settings.putBoolean("UserProperties", value);
    }

    public boolean isUserProperties() {
        return settings.getBoolean("UserProperties", false);
    }

}
