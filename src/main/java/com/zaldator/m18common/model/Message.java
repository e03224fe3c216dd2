/*
 * Plain data holder for one message: text, context, icon key, reply type, type and a first-load
 * flag, with getters and setters.
 */
package com.zaldator.m18common.model;

public class Message {

  private String message = "";
  private String context = "";
  private String iconKey;
  /**
   * Defaults: replyType 1, type 0, isFirstLoad true, message and context empty strings, and
   * iconKey null.
   */
  private int replyType = 1;
  private int type = 0;
  private boolean isFirstLoad = true;
  public boolean isFirstLoad() {
    return isFirstLoad;
  }

  public int getReplyType() {
    return replyType;
  }

  public int getType() {
    return type;
  }

  public String getMessage() {
    return message;
  }

  public String getContext() {
    return context;
  }

  public String getIconKey() {
    return iconKey;
  }

  public void setContext(String context) {
    this.context = context;
  }

  public void setFirstLoad(boolean firstLoad) {
    isFirstLoad = firstLoad;
  }

  public void setIconKey(String iconKey) {
    this.iconKey = iconKey;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setReplyType(int replyType) {
    this.replyType = replyType;
  }

  public void setType(int type) {
    this.type = type;
  }
}
