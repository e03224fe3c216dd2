/*
 * An event type with no fields; its class alone identifies the event.
 */
package com.zaldator.m18mobile;

public class LeaveSaveClickedEvent {
}
