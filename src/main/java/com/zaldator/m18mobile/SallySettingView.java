package com.zaldator.m18mobile;

/**
 * The voice chat's language page; its choice goes back as a {@link SallySettingEvent}.
 */
public interface SallySettingView {
}
