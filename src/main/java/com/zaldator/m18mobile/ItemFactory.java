/*
 * Builds an ItemModel from the view context's core service and the int that IntParameter.INSTANCE
 * reads from the given scope.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFactory implements ModelFactory {

    @Nullable
    @Override
    public Object load(@NonNull ViewContext viewContext, @NonNull Scope scope) {
        return new ItemModel(viewContext.getCoreService(), IntParameter.INSTANCE.get(scope).intValue());
    }
}
