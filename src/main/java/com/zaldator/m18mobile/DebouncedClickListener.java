/*
 * Drops repeat clicks. The static enabled flag is shared by every instance, so after one click is
 * handled, clicks on any such listener are ignored until the main handler runs the posted reset.
 */
package com.zaldator.m18mobile;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
  public static final Runnable resetRunnable = DebouncedClickListener::reset;
  public static final Handler handler = new Handler(Looper.getMainLooper());
  public static boolean enabled = true;

  public static void reset() {
    enabled = true;
  }

  @Override public final void onClick(View v) {
    if (enabled) {
      enabled = false;
      // Posting before the callback lets the reset run only after the current main-thread message,
      // including onDebouncedClick's synchronous work.
      handler.post(resetRunnable);

      onDebouncedClick(v);
    }
  }

  public abstract void onDebouncedClick(View v);
}
