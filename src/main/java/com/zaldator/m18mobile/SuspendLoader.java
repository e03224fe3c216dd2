/*
 * Produces a possibly null result from a ServiceHolder and a ScopeContext.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SuspendLoader {

    @Nullable
    Object load(@NonNull ServiceHolder serviceHolder, @NonNull ScopeContext scopeContext);

}
