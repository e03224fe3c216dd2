/*
 * Mutable entry that pairs a description string and a drawable resource id with one Action
 * constant; each field can be replaced through its setter after construction.
 */
package com.zaldator.m18workflow.model;

import androidx.annotation.DrawableRes;

public class ActionItem {
  private String desc;
  @DrawableRes private int resId;
  private Action action;

  /**
   * Arguments come in the order desc, resId, action.
   */
  public ActionItem(String desc, @DrawableRes int resId, Action action) {
    this.desc = desc;
    this.action = action;
    this.resId = resId;
  }

  public Action getAction() {
    return action;
  }

  public String getDesc() {
    return desc;
  }

  public int getResId() {
    return resId;
  }

  public void setAction(Action action) {
    this.action = action;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setResId(int resId) {
    this.resId = resId;
  }

}
