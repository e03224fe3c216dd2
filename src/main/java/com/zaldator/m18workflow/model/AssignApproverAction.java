/*
 * Mutable holder of a workflow id, activity id and last user id from the constructor, plus one
 * User approver.
 */
package com.zaldator.m18workflow.model;

public class AssignApproverAction {
  private String activityId;
  private long workflowId;
  private long lastUserId;
  /**
   * Null until setApprover runs.
   */
  private User approver;

  /**
   * Arguments are workflowId, activityId, lastUserId, in that order; the fields are assigned in a
   * different order, which has no effect.
   */
  public AssignApproverAction(long workflowId, String activityId, long lastUserId) {
    this.workflowId = workflowId;
    this.lastUserId = lastUserId;
    this.activityId = activityId;
  }

  public String getActivityId() {
    return activityId;
  }

  public User getApprover() {
    return approver;
  }

  public long getLastUserId() {
    return lastUserId;
  }

  public long getWorkflowId() {
    return workflowId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setApprover(User approver) {
    this.approver = approver;
  }

  public void setLastUserId(long lastUserId) {
    this.lastUserId = lastUserId;
  }

  public void setWorkflowId(long workflowId) {
    this.workflowId = workflowId;
  }

}
