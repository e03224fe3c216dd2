package com.zaldator.m18mobile;

import android.content.Context;

/**
 * The module home (root module grid) as its presenter sees it.
 */
public interface HomeView {

  Context getContext();

  /** Redraws the grid with the data it already holds. */
  void refreshModuleList();

  /** Filters the modules again with the current search text and shows them. */
  void reloadModules();
}
