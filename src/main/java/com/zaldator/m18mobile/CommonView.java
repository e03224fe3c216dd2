package com.zaldator.m18mobile;

/**
 * Declares no members beyond those of LeaveBaseView.
 */
public interface CommonView extends LeaveBaseView {
}
