/*
 * Holds one lazily created, process-wide instance that forwards getConfig and getContext to
 * whatever ContextProvider is stored in its public provider field. Both calls return null while no
 * provider is set.
 */
package com.zaldator.m18mobile;

import android.content.Context;

public class ContextHolder implements ContextProvider {
    public ContextProvider provider;
    public static ContextHolder instance;

    public static ContextHolder getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new ContextHolder();
                }
            }
        }
        return instance;
    }

    @Override
    public PictureComponents getConfig() {
        // The field is read once into a local, so a provider swapped or cleared between the null
        // check and the call cannot cause a NullPointerException.
        ContextProvider provider = this.provider;
        return provider == null ? null : provider.getConfig();
    }

    @Override
    public Context getContext() {
        ContextProvider provider = this.provider;
        return provider == null ? null : provider.getContext();
    }
}
