package com.zaldator.m18mobile;

/**
 * Posted on the event bus: the roster arrangement was saved, so the detail screen closes.
 */
public class RosterSaveEndEvent {
}
