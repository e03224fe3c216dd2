/*
 * Mutable holder of a workflow id, an activity id string and a last user id from the constructor,
 * plus a list of User approvers that is filled in afterwards through setApproverList.
 */
package com.zaldator.m18workflow.model;

import java.util.List;

public class AddApproverAction {
  private String activityId;
  private long workflowId;
  private long lastUserId;
  /**
   * Null until setApproverList runs, since the constructor does not set it.
   */
  private List<User> approverList;

  /**
   * Note the argument order: workflowId comes first, before activityId.
   */
  public AddApproverAction(long workflowId, String activityId, long lastUserId) {
    this.workflowId = workflowId;
    this.activityId = activityId;
    this.lastUserId = lastUserId;
  }

  public String getActivityId() {
    return activityId;
  }

  public List<User> getApproverList() {
    return approverList;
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

  public void setApproverList(List<User> approverList) {
    this.approverList = approverList;
  }

  public void setLastUserId(long lastUserId) {
    this.lastUserId = lastUserId;
  }

  public void setWorkflowId(long workflowId) {
    this.workflowId = workflowId;
  }

}
