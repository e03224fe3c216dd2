/*
 * Holds one activity's three identifying strings, ten boolean flags, two ordered string maps and a
 * task id. fastjson fills it from JSON and accepts an alternate key for four fields, and
 * Parcelable lets Android copy it between components. Only the strings, the flags and taskId
 * travel through a Parcel, so previousActivity and extendAction come back null on the rebuilt
 * copy. writeToParcel and the Parcel constructor must keep exactly the same field order.
 */
package com.zaldator.m18workflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.LinkedHashMap;

public class AllowedAction implements Parcelable {
  /**
   * When parsing, fastjson fills this from either the key activityId or the alternate key atvtyId;
   * activityKey and activityName below work the same way with atvtyKey and atvtyName.
   */
  @JSONField(alternateNames = "atvtyId")
  private String activityId;
  @JSONField(alternateNames = "atvtyKey")
  private String activityKey;
  @JSONField(alternateNames = "atvtyName")
  private String activityName;
  /**
   * Each flag defaults to false, so a JSON object that omits, say, showPass leaves isShowPass()
   * returning false.
   */
  private boolean showAddApprover;
  private boolean showAssignApprover;
  private boolean showComment;
  private boolean showInviteComment;
  private boolean showPass;
  private boolean showReject;
  private boolean showReverseToCreator;
  private boolean showReverseToHere;
  private boolean showAddAttachment;
  private boolean allowTerminate;
  /**
   * Also read from the key endedAtvty; LinkedHashMap keeps entries in insertion order.
   */
  @JSONField(alternateNames = "endedAtvty")
  private LinkedHashMap<String, String> previousActivity;
  /**
   * Like previousActivity, this map is not part of the Parcel form.
   */
  private LinkedHashMap<String, String> extendAction;
  private int taskId;

  /**
   * Public no-argument constructor, which fastjson can use before applying setters.
   */
  public AllowedAction(){}

  public String getActivityId() {
    return activityId;
  }

  public String getActivityKey() {
    return activityKey;
  }

  public String getActivityName() {
    return activityName;
  }

  public LinkedHashMap<String, String> getExtendAction() {
    return extendAction;
  }

  public LinkedHashMap<String, String> getPreviousActivity() {
    return previousActivity;
  }

  public int getTaskId() {
    return taskId;
  }

  public boolean isAllowTerminate() {
    return allowTerminate;
  }

  public boolean isShowAddApprover() {
    return showAddApprover;
  }

  public boolean isShowAddAttachment() {
    return showAddAttachment;
  }

  public boolean isShowAssignApprover() {
    return showAssignApprover;
  }

  public boolean isShowComment() {
    return showComment;
  }

  public boolean isShowInviteComment() {
    return showInviteComment;
  }

  public boolean isShowPass() {
    return showPass;
  }

  public boolean isShowReject() {
    return showReject;
  }

  public boolean isShowReverseToCreator() {
    return showReverseToCreator;
  }

  public boolean isShowReverseToHere() {
    return showReverseToHere;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setActivityKey(String activityKey) {
    this.activityKey = activityKey;
  }

  public void setActivityName(String activityName) {
    this.activityName = activityName;
  }

  public void setAllowTerminate(boolean allowTerminate) {
    this.allowTerminate = allowTerminate;
  }

  public void setExtendAction(LinkedHashMap<String, String> extendAction) {
    this.extendAction = extendAction;
  }

  public void setPreviousActivity(LinkedHashMap<String, String> previousActivity) {
    this.previousActivity = previousActivity;
  }

  public void setShowAddApprover(boolean showAddApprover) {
    this.showAddApprover = showAddApprover;
  }

  public void setShowAddAttachment(boolean showAddAttachment) {
    this.showAddAttachment = showAddAttachment;
  }

  public void setShowAssignApprover(boolean showAssignApprover) {
    this.showAssignApprover = showAssignApprover;
  }

  public void setShowComment(boolean showComment) {
    this.showComment = showComment;
  }

  public void setShowInviteComment(boolean showInviteComment) {
    this.showInviteComment = showInviteComment;
  }

  public void setShowPass(boolean showPass) {
    this.showPass = showPass;
  }

  public void setShowReject(boolean showReject) {
    this.showReject = showReject;
  }

  public void setShowReverseToCreator(boolean showReverseToCreator) {
    this.showReverseToCreator = showReverseToCreator;
  }

  public void setShowReverseToHere(boolean showReverseToHere) {
    this.showReverseToHere = showReverseToHere;
  }

  public void setTaskId(int taskId) {
    this.taskId = taskId;
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Three strings, then ten flags as single bytes, then taskId; the Parcel constructor reads in
    // this same order.
    dest.writeString(activityId);
    dest.writeString(activityKey);
    dest.writeString(activityName);
    // true is written as 1 and false as 0; the reader treats any non-zero byte as true.
    dest.writeByte((byte) (showAddApprover ? 1 : 0));
    dest.writeByte((byte) (showAssignApprover ? 1 : 0));
    dest.writeByte((byte) (showComment ? 1 : 0));
    dest.writeByte((byte) (showInviteComment ? 1 : 0));
    dest.writeByte((byte) (showPass ? 1 : 0));
    dest.writeByte((byte) (showReject ? 1 : 0));
    dest.writeByte((byte) (showReverseToCreator ? 1 : 0));
    dest.writeByte((byte) (showReverseToHere ? 1 : 0));
    dest.writeByte((byte) (showAddAttachment ? 1 : 0));
    dest.writeByte((byte) (allowTerminate ? 1 : 0));
    dest.writeInt(taskId);
  }

  /**
   * Reads must mirror writeToParcel position by position: reordering or adding a field on one side
   * only shifts every later value, for example putting showAssignApprover's byte into
   * showAddApprover.
   */
  public AllowedAction(Parcel parcel) {
    activityId = parcel.readString();
    activityKey = parcel.readString();
    activityName = parcel.readString();
    showAddApprover = parcel.readByte() != 0;
    showAssignApprover = parcel.readByte() != 0;
    showComment = parcel.readByte() != 0;
    showInviteComment = parcel.readByte() != 0;
    showPass = parcel.readByte() != 0;
    showReject = parcel.readByte() != 0;
    showReverseToCreator = parcel.readByte() != 0;
    showReverseToHere = parcel.readByte() != 0;
    showAddAttachment = parcel.readByte() != 0;
    allowTerminate = parcel.readByte() != 0;
    taskId = parcel.readInt();
  }

  /**
   * Android needs this static CREATOR field to rebuild AllowedAction objects and arrays from a
   * Parcel.
   */
  public static final Creator<AllowedAction> CREATOR = new Creator<AllowedAction>() {
    @Override
    public AllowedAction createFromParcel(Parcel source) {
      return new AllowedAction(source);
    }

    @Override
    public AllowedAction[] newArray(int size) {
      return new AllowedAction[size];
    }
  };

}
