/*
 * Keeps two registries of v21 providers keyed by b12: b holds providers whose p() is true, and a
 * holds the rest. Registering a key again replaces the earlier provider in that map.
 */
package com.zaldator.m18mobile;

import java.util.HashMap;
import java.util.Map;

public final class sx1 {
    public final Map<b12, v21<?>> a = new HashMap<>();
    public final Map<b12, v21<?>> b = new HashMap<>();

    public v21<?> a(b12 key, boolean attemptedOverride) {
        return b(attemptedOverride).get(key);
    }

    public final Map<b12, v21<?>> b(boolean isOverride) {
        return isOverride ? b : a;
    }

    public void c(b12 key, v21<?> provider) {
        // A provider always lands in the map chosen by its own p(), so a finds it only when called
        // with the matching flag.
        Map<b12, v21<?>> entries = b(provider.p());
        entries.put(key, provider);
    }

    // Removes the entry only while the key still maps to this provider.
    public void d(b12 key, v21<?> provider) {
        Map<b12, v21<?>> entries = b(provider.p());
        if (provider.equals(entries.get(key))) {
            entries.remove(key);
        }
    }
}
