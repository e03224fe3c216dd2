package com.zaldator.m18mobile;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

/** A queue of items. */
public interface ItemQueue<T> {

  /**
   * Offers a value to the queue.
   * @param value the value to offer
   */
  boolean offer(@NonNull T value);

  /**
   * Gets next item.
   * @return the next item, or `null`
   */
  @Nullable T poll() throws Exception;

  /** Clear queue. */
  void clear();

  /** Whether queue is empty or not. */
  boolean isEmpty();
}
