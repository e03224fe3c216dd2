/*
 * Uses SettingsBase as it is, adding no members or overrides.
 */
package com.zaldator.m18mobile;

public class DefaultSettings extends SettingsBase {}
