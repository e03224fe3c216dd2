/*
 * Ten bare action constants, which ActionItem pairs with a label and drawable.
 */
package com.zaldator.m18workflow.model;

public enum Action {
  REJECT,
  EXTEND_ACTION,
  ADD_APPROVER,
  ASSIGN_APPROVER,
  COMMENT,
  PASS,
  REVERSE_TO_CREATOR,
  REVERSE,
  ADD_ATTACHMENT,
  TERMINATE
}
