/*
 * Forwards lifecycle callbacks to registered GlideTarget instances: onStart, onStop and onDestroy
 * each pass the same call to every target in the list that CopyUtils.getSnapshot returns. Targets
 * are added and removed one by one, and clearListeners drops them all.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerRegistry implements LifecycleListener {

    /**
     * The set is backed by a WeakHashMap, so a target that is no longer referenced elsewhere can
     * drop out without removeListener; entries that are equal collapse into one.
     */
    public final Set<GlideTarget<?>> lifecycleListeners = Collections.newSetFromMap(new WeakHashMap<GlideTarget<?>, Boolean>());

    public void clearListeners() {
        lifecycleListeners.clear();
    }

    @NonNull
    public List<GlideTarget<?>> getListeners() {
        return CopyUtils.getSnapshot(lifecycleListeners);
    }

    public void addListener(@NonNull GlideTarget<?> listener) {
        lifecycleListeners.add(listener);
    }

    public void removeListener(@NonNull GlideTarget<?> listener) {
        lifecycleListeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        for (GlideTarget<?> lifecycleListener : CopyUtils.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (GlideTarget<?> lifecycleListener : CopyUtils.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (GlideTarget<?> lifecycleListener : CopyUtils.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onStop();
        }
    }
}
