package com.zaldator.m18mobile;

/**
 * Presenter of the pivot table screen (ExcelFragment); refresh fetches its data again.
 */
public interface IPivotTablePresenter extends AssistantEbiPresenterBase {
  void refresh();
}
