package com.zaldator.m18mobile;

/**
 * The header tab of a resume.
 */
public interface ResumeHeaderView {
}
