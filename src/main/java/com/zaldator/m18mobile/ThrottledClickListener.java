package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * A click listener that ignores a click arriving less than 1000 ms after the previous one.
 * The time of the last click is shared by all instances.
 */
@SuppressLint("AppCompatCustomView")
public abstract class ThrottledClickListener implements View.OnClickListener {

    /**
     * Static, so a click on any throttled view blocks clicks on all others for 1000 ms.
     */
    public static long lastClickTime = 0;

    public final boolean isFastClick() {
        long mCurrentClickTime = System.currentTimeMillis();
        long mElapsedTimeSinceLastClick = mCurrentClickTime - lastClickTime;

        // Negative elapsed time, as when the clock moves back, counts as a normal click. Rejected
        // clicks also update lastClickTime, so clicks at 0, 500 and 1200 ms let only the first
        // through.
        if (0 <= mElapsedTimeSinceLastClick && mElapsedTimeSinceLastClick < 1000) {
            lastClickTime = mCurrentClickTime;
            return true;
        } else {
            lastClickTime = mCurrentClickTime;
            return false;
        }
    }

    @Override
    public void onClick(View clickedView) {

        // Prevent clicks if it was emitted in less than some time(1 sec) from the previous click
        if (isFastClick()) {
            return;
        }

        // After this, it's safe to receive the click
        onSafeClick(clickedView);
    }

    public abstract void onSafeClick(View view);

}
