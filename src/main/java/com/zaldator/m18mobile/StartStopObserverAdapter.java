/*
 * Lifecycle adapter that starts each listener as soon as it subscribes and ignores completion.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;


public class StartStopObserverAdapter implements LifecycleRegistry {

  @Override
  public void onSubscribe(@NonNull LifecycleListener listener) {
    listener.onStart();

  }

  @Override
  public void onComplete(@NonNull LifecycleListener listener) {
    // do nothing
  }
}
