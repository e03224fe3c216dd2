package com.zaldator.m18mobile;

/**
 * An event that carries nothing. BaseFragment subscribes to it so that every fragment has a
 * subscriber method and can register on the event bus.
 */
public class NullEvent {
}
