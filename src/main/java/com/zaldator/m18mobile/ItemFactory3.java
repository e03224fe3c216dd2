/*
 * Each load call creates a new StyledTextSpan from the view context's core service, so the result
 * is never null.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFactory3 implements ModelFactory {
    @Override
    @Nullable
    public Object load(@NonNull ViewContext viewContext, @NonNull Scope scope) {
        return new StyledTextSpan(viewContext.getCoreService());
    }
}
