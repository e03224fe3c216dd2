package com.zaldator.m18mobile;

import android.os.Bundle;

/**
 * A tapped notification handed to the module home: data holds one of wfId, noticeId or alertId.
 */
public class NotificationEvent {
  private final Bundle data;

  public NotificationEvent(Bundle data) {
    this.data = data;
  }

  public Bundle getData() {
    return data;
  }
}
