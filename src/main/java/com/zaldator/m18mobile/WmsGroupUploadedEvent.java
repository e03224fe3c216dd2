package com.zaldator.m18mobile;

/**
 * Captured WMS groups were sent: the capture screen redraws its group list.
 */
public class WmsGroupUploadedEvent {
}
