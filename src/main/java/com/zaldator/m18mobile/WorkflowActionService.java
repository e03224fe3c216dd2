/*
 * Declares the presenter side of a workflow item's detail screen, on top of BasePresenter. It
 * offers read-only facts for display: codes, ids, time, approver, document number, status, logs
 * and whether approval is required. It also offers the commands the screen issues, from refresh,
 * cancel and submit to comments, approvers, confirmed actions and attachments. It holds no state
 * of its own.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18workflow.model.ActionDetailItem;
import com.zaldator.m18workflow.model.ActionItem;
import com.zaldator.m18workflow.model.AddApproverAction;
import com.zaldator.m18workflow.model.AddCommentAction;
import com.zaldator.m18workflow.model.AllowedAction;
import com.zaldator.m18workflow.model.AssignApproverAction;
import com.zaldator.m18workflow.model.WorkflowLog;

import java.util.List;

/**
 * One workflow item as its detail screen sees it: what it shows and the actions it can take.
 */
public interface WorkflowActionService extends BasePresenter {
    String getWorkflowCode();

    long getWorkflowId();

    long getId();

    long getWorkflowTime();

    boolean isEditable();

    String getActionTitle();

    String getCurrentApprover();

    String getDocumentNo();

    String getStatusText();

    boolean isApprovalRequired();

    List<WorkflowLog> getWorkflowLogs();

    void refreshWorkflow();

    void clearActions();

    void cancelWorkflow();

    void submitWorkflow();

    void addComment(AddCommentAction addCommentAction);

    void replyComment(AddCommentAction addCommentAction);

    void assignApprover(AssignApproverAction assignApproverAction);

    void addApprover(AddApproverAction addApproverAction);

    /**
     * Both confirmAction and showActionDetail take the AllowedAction together with the item picked
     * under it.
     */
    void confirmAction(AllowedAction allowedAction, ActionItem actionItem);

    void showActionDetail(AllowedAction allowedAction, ActionDetailItem actionItem);

    void attachContent(Content content, String path);

    List<ActionItem> loadActionItems(@NonNull AllowedAction allowedAction);
}
