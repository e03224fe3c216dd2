package com.zaldator.m18mobile;

/**
 * A transaction screen that can be told to redraw its lines tab.
 */
public interface Refreshable extends TranView {

  public void refreshFooter();
}
