/*
 * Five status constants, each carrying the lowercase string getValues returns, e.g. ENDED gives
 * "ended".
 */
package com.zaldator.m18workflow.model;

public enum ApproveStatus {
  ALL("all"),
  STARTING("starting"),
  ENDED("ended"), 
  TERMINATE("terminate"), 
  REJECTED("rejected");

  private String status;

  ApproveStatus(String status) {
    this.status = status;
  }

  public String getValues() {
    return status;
  }

}
