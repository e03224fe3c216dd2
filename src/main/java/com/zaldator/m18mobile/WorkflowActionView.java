/*
 * Declares what the workflow detail screen must answer to, on top of BaseView: loading, toasts and
 * load results, view and button refreshes, and display of a workflow or monitor record, its menus,
 * its allowed actions and their details. It also opens the approver, assign and comment-user
 * searches, the add-comment dialog, a file picker and attachments, and it reports retrieve
 * results.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18workflow.model.ActionDetailItem;
import com.zaldator.m18workflow.model.AddCommentAction;
import com.zaldator.m18workflow.model.AllowedAction;
import com.zaldator.m18workflow.model.Menu;
import com.zaldator.m18workflow.model.Monitor;
import com.zaldator.m18workflow.model.MyWorkflow;

import java.util.List;

/**
 * The workflow detail screen as its WorkflowActionPresenter drives it.
 */
public interface WorkflowActionView extends BaseView {
    Context getContext();

    String getString(@StringRes int resId);

    void showLoading();

    void hideLoading();

    void showToastRes(@StringRes int resId);

    void showToastText(String message);

    void onLoadFinished(boolean isSuccess, String message);

    void refreshView();

    void refreshButtons();

    void showWorkflow(@NonNull MyWorkflow mw);

    void showMonitor(@NonNull Monitor mw);

    void setMenus(List<Menu> menus);

    void showAllowedActions(@NonNull List<AllowedAction> actions);

    void showActionDetails(AllowedAction allowedAction, List<ActionDetailItem> detailItems);

    /**
     * The three search calls each take the object that drives that search: a loader, an
     * ApproverSearch or a comment-user presenter.
     */
    void showApproverSearch(ApproverSearchLoader loader);

    void showAssignSearch(ApproverSearch search);

    void showCommentUserSearch(ApvCommentUserPresenter apvCommentUserPresenter);

    void showAddCommentDialog(@NonNull AddCommentAction action);

    void pickFile();

    void showAttachment(Attachment attachment);

    void showRetrieveResult(String message);

    void onRetrieveSucceed();

    void postRefreshEvent();
}
