package com.zaldator.m18mobile;

/**
 * A step of a preference file's stored version, from one version to the next.
 */
public class PreferenceMigration {

    private final int fromVersion;
    private final int toVersion;

    public PreferenceMigration(int fromVersion, int toVersion) {
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
    }

    public int getFromVersion() {
        return fromVersion;
    }

    public int getToVersion() {
        return toVersion;
    }
}
