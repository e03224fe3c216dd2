package com.zaldator.m18mobile;

/**
 * Posted on the EventBus when the logged-in user's module tree has been rebuilt, so that every open
 * module home reloads its grid.
 */
public enum HomeStateEvent {
  REFRESHED
}
