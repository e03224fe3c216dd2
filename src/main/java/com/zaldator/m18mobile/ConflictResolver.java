/*
 * Contract that takes a super and a sub class descriptor plus an optional function descriptor and
 * returns one of four overridability outcomes, while getFilter reports which of three conflict
 * modes applies.
 */
package com.zaldator.m18mobile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConflictResolver {
    @NotNull
    ConflictMode getFilter();

    @NotNull
    OverridabilityResult resolveConflict(@NotNull ClassDescriptor superDescriptor, @NotNull ClassDescriptor subDescriptor, @Nullable FunctionDescriptor subFunctionDescriptor);

    enum OverridabilityResult {
        OVERRIDABLE,
        CONFLICT,
        INCOMPATIBLE,
        UNKNOWN;

    }

    enum ConflictMode {
        CONFLICTS_ONLY,
        SUCCESS_ONLY,
        BOTH;

    }
}
