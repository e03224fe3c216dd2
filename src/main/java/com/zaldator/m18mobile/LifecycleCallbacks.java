/*
 * Hooks for the pause, stop and destroy lifecycle stages.
 */
package com.zaldator.m18mobile;

public interface LifecycleCallbacks {
    void onPause();

    void onStop();

    void onDestroy();
}
