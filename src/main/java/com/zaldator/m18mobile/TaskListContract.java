/*
 * The TMS task list presenter's operations: paging and refreshing the tasks, clearing them,
 * applying footers and filters, showing progress, messages or an empty view, and opening a task's
 * detail.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.TMS.TMSTask;

import java.util.List;

/**
 * Contract for the TMS task list screen: paging, filter, footer actions, progress and empty state.
 */
public interface TaskListContract extends BasePresenter {
  void showFooter(AppSettingFooter footer);

  void showFilter(TMSTaskSaveEvent status);

  void applyFooter(AppSettingFooter footer);

  void loadNextPage();

  void clearTasks();

  void showProgress();

  void hideProgress();

  void showMessage(LookupEvent2 lookupEvent);

  List<TMSTask> getTaskList();

  void openTaskDetail(TMSTask task);

  void showEmptyView();

  void refreshList();

  void showFooterAction(AppSettingFooter footerInfo, Object data,
      CharSequence actionMethod);

  boolean hasMoreTasks();
}
