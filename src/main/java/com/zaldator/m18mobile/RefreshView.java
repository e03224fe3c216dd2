package com.zaldator.m18mobile;

public interface RefreshView extends BaseView2 {

  /**
   * Implementations reload the content they display.
   */
  void refresh();

}
