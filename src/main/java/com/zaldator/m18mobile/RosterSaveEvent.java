package com.zaldator.m18mobile;

/**
 * Posted on the event bus: the roster detail's confirm asks the shift page to save.
 */
public class RosterSaveEvent {
}
