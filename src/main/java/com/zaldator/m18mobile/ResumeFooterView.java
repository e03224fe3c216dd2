package com.zaldator.m18mobile;

/**
 * A footer tab of a resume.
 */
public interface ResumeFooterView {
}
