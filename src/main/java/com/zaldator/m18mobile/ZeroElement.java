/*
 * An event whose protected constructor always passes zero to BaseEvent.
 */
package com.zaldator.m18mobile;

public class ZeroElement extends BaseEvent {

  protected ZeroElement() {
    super(0L);
  }

}
