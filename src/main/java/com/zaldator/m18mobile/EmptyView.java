package com.zaldator.m18mobile;

/**
 * The screen a score board setting row belongs to: its strings, and the lookups its rows open (handleRequest).
 */
public interface EmptyView extends BaseView {

    String getString(int resId);
}
