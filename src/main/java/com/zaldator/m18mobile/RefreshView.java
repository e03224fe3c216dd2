/*
 * View contract adding a toast message and a refresh request to BaseView.
 */
package com.zaldator.m18mobile;

public interface RefreshView extends BaseView {
  void showToastText(String message);


  void refresh();

}
