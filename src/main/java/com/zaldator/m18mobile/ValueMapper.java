/*
 * Maps a non-null SourceRecord to a MappedResult, which may be null.
 */
package com.zaldator.m18mobile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueMapper {
    @Nullable
    MappedResult map(@NotNull SourceRecord sourceRecord);
}
