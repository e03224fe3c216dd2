/*
 * Turns a nullable source string and a URL into non-null display text.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TextFormatter {

    @NonNull
    CharSequence format(@Nullable String sourceString, @NonNull String url);
}
