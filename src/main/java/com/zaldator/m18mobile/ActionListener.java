package com.zaldator.m18mobile;

/**
 * Marker interface with no members beyond LeaveBaseView.
 */
public interface ActionListener extends LeaveBaseView {
}
