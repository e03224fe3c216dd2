/*
 * Ignores both the service holder and the scope, and returns a new ItemModel on every load call.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFactory2 implements SuspendLoader {
    @Override
    public @Nullable Object load(@NonNull ServiceHolder serviceHolder, @NonNull ScopeContext scope) {
        return new ItemModel();
    }
}
