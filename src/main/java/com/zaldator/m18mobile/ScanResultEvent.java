package com.zaldator.m18mobile;

/**
 * A decoded bar code or QR code, posted on the EventBus. requestCode tells which screen asked for
 * the scan (screens use their layout id), so only that screen takes the content.
 */
public class ScanResultEvent {
  private final String content;
  private final int requestCode;

  public ScanResultEvent(String content, int requestCode) {
    this.content = content;
    this.requestCode = requestCode;
  }

  public String getContent() {
    return content;
  }

  public int getRequestCode() {
    return requestCode;
  }
}
