package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loads data of type {@code T} and reports the outcome through a {@link Callback}.
 *
 * @param <T> The type of data this loader loads.
 */
public interface DataLoader<T> {

  void enqueue(@NonNull xd4 priority, @NonNull Callback<? super T> callback);

  void cancel();

  void execute();

  @NonNull
  Class<T> getResultType();

  @NonNull
  Context2 getRequest();

  /**
   * Receives the result or the failure of a load.
   *
   * @param <T> The type of result data this loader returned.
   */
  public interface Callback<T> {
    /**
     * The result may be null; the exception passed to onError never is.
     */
    void onSuccess(@Nullable T result);

    void onError(@NonNull Exception exception);
  }
}
