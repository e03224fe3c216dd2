/*
 * Mutable comment holder: the workflow id, activity key, last user id and invite flag come from
 * the constructor, while the comment text and the list of User objects are set later. The flag has
 * the same name as the one AllowedAction reports through isShowInviteComment.
 */
package com.zaldator.m18workflow.model;

import java.util.List;

public class AddCommentAction {
  private String activityKey;
  private long workflowId;
  private long lastUserId;
  /**
   * comment and commentUsers stay null until their setters run.
   */
  private String comment;
  private List<User> commentUsers;
  private boolean showInviteComment;

  /**
   * Takes an activity key, not the activity id that the approver holders use.
   */
  public AddCommentAction(long workflowId, String activityKey, long lastUserId, boolean showInviteComment) {
    this.workflowId = workflowId;
    this.activityKey = activityKey;
    this.lastUserId = lastUserId;
    this.showInviteComment = showInviteComment;
  }

  public String getActivityKey() {
    return activityKey;
  }

  public String getComment() {
    return comment;
  }

  public List<User> getCommentUsers() {
    return commentUsers;
  }

  public long getLastUserId() {
    return lastUserId;
  }

  public long getWorkflowId() {
    return workflowId;
  }

  public boolean isShowInviteComment() {
    return showInviteComment;
  }

  public void setActivityKey(String activityKey) {
    this.activityKey = activityKey;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setCommentUsers(List<User> commentUsers) {
    this.commentUsers = commentUsers;
  }

  public void setLastUserId(long lastUserId) {
    this.lastUserId = lastUserId;
  }

  public void setShowInviteComment(boolean showInviteComment) {
    this.showInviteComment = showInviteComment;
  }

  public void setWorkflowId(long workflowId) {
    this.workflowId = workflowId;
  }

}
