package com.zaldator.m18mobile;

/**
 * A view that can be told to reload its own content.
 */
public interface Refreshable extends TranView {

  public void refresh();
}
