package com.zaldator.m18mobile;

/**
 * Lets the presenter ask the view to reload its data.
 */
public interface DataRefreshView extends AssistantEbiPresenterBase {
  void refresh();
}
