package com.zaldator.m18mobile;

/**
 * Posted when a lookup screen has handed back its choice.
 */
public class LookupHandledEvent {
}
