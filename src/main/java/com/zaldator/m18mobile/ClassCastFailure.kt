package com.zaldator.m18mobile

/**
 * Thrown to indicate that the code has attempted to cast an object to a
 * subclass of which it is not an instance.
 */
open class ClassCastFailure : ClassCastException {
  /**
   * Constructs a `ClassCastException` with no detail message.
   */
  constructor() : super()

  /**
   * Constructs a `ClassCastException` with the specified
   * detail message.
   *
   * @param s the detail message
   */
  constructor(s: String?) : super(s)
}
