/*
 * View contract for setting an amount, enabling input, clearing it and showing messages or
 * dialogs.
 */
package com.zaldator.m18mobile;

public interface LeaveShiftView extends BaseView2 {
  String getString(int resId);


  void setAmount(double value);

  void setEnabled(boolean enabled);

  void clearInput();

  void showMessage(String message);

  void showDialog(String title,String message);
}
