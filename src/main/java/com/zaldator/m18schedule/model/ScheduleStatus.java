/*
 * Pairs a schedule event type code with a Status (SUCCESS, LOADING or FAIL) and, optionally, the
 * RxJava Disposable tied to that load. The two constructors differ only in whether disposable is
 * set; the two-argument form leaves it null, so callers of getDisposable must allow for null
 * before disposing.
 */
package com.zaldator.m18schedule.model;

import io.reactivex.disposables.Disposable;

public class ScheduleStatus {
  private String scheduleEventTypeCode;

  private Status status;

  private Disposable disposable;

  public enum Status {
    SUCCESS,
    LOADING,
    FAIL
  }

  public ScheduleStatus(Status status, String scheduleEventTypeCode) {
    this.status = status;
    this.scheduleEventTypeCode = scheduleEventTypeCode;
  }

  public ScheduleStatus(Status status, String scheduleEventTypeCode, Disposable disposable) {
    this.scheduleEventTypeCode = scheduleEventTypeCode;
    this.status = status;
    this.disposable = disposable;
  }

  public Disposable getDisposable() {
    return disposable;
  }

  public String getScheduleEventTypeCode() {
    return scheduleEventTypeCode;
  }

  public Status getStatus() {
    return status;
  }

  public void setDisposable(Disposable disposable) {
    this.disposable = disposable;
  }

  public void setScheduleEventTypeCode(String scheduleEventTypeCode) {
    this.scheduleEventTypeCode = scheduleEventTypeCode;
  }

  public void setStatus(Status status) {
    this.status = status;
  }
}
