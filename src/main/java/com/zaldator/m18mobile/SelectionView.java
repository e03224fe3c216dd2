package com.zaldator.m18mobile;

/**
 * View for a selection control with hint, loading state and scroll position.
 */
public interface SelectionView extends BaseView {

  void setHint(String hint);

  void clear();

  void setLoading(boolean loading);

  void setEnabled(boolean enabled);

  int[] getScrollPosition();

  void refresh();

  void onResult(boolean isSuccess, String info);
}
