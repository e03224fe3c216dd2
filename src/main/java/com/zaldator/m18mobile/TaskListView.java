package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.TMS.TMSTask;

import java.util.List;

/**
 * View contract for the task list screen, adding list, single-task update, footer, detail, empty
 * and filter-table callbacks.
 */
public interface TaskListView extends LeaveBaseView {

    void showTasks(List<TMSTask> tasks);

    void updateTask(TMSTask task, int index);

    void showMessage(String message);

    void showFooter(AppSettingFooter footer);

    void showTaskDetail(TMSTask task);

    void showEmpty();

    void showFilterTable(boolean showTable);

    void onLoadFinished(boolean isSuccess, String message);

}
