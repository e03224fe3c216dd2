/*
 * Model factory whose load ignores the scope and wraps the context's core service in a new
 * ValueWrapper on each call.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultValueFactory implements ModelFactory {
    @Nullable
    @Override
    public Object load(@NonNull ViewContext context, @NonNull Scope scope) {
        return new ValueWrapper(context.getCoreService());
    }
}
