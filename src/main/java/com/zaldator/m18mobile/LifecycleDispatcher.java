/*
 * Tracks a started flag and a destroyed flag, and forwards start, stop and destroy to registered
 * listeners. Listeners are held as weak keys, so registering one does not keep it alive. Each
 * event sets its flag before notifying, and it iterates CopyUtils.snapshot of the set rather than
 * the set itself.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements re2 {
  public final Set<te2> listeners =
      Collections.newSetFromMap(new WeakHashMap<te2, Boolean>());
  public boolean isStarted;
  public boolean isDestroyed;

  @Override
  public void a(@NonNull te2 listener) {
    listeners.add(listener);

    // A new listener is told the current state at once: destroyed wins over started, and a
    // listener added before any start gets onStop.
    if (isDestroyed) {
      listener.onDestroy();
    } else if (isStarted) {
      listener.onStart();
    } else {
      listener.onStop();
    }
  }

  @Override
  public void b(@NonNull te2 listener) {
    listeners.remove(listener);
  }

  public void destroy() {
    isDestroyed = true;
    for (te2 lifecycleListener : CopyUtils.snapshot(listeners)) {
      lifecycleListener.onDestroy();
    }
  }

  public void start() {
    isStarted = true;
    for (te2 lifecycleListener : CopyUtils.snapshot(listeners)) {
      lifecycleListener.onStart();
    }
  }

  public void stop() {
    isStarted = false;
    for (te2 lifecycleListener : CopyUtils.snapshot(listeners)) {
      lifecycleListener.onStop();
    }
  }
}
