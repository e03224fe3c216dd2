/*
 * A model factory that ignores its view context and scope and returns a new ProvidedComponent on
 * every load.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ComponentProvider implements ModelFactory {
    @Nullable
    @Override
    public Object load(@NonNull ViewContext viewContext, @NonNull Scope scope) {
        return new ProvidedComponent();
    }
}
