/*
 * Presenter that can be told to reload its data through refresh.
 */
package com.zaldator.m18mobile;

public interface Refreshable2 extends BasePresenter {
  void refresh();
}
