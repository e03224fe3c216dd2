package com.zaldator.m18mobile;

import androidx.annotation.Nullable;

/**
 * Source of optional text; callers must handle a null result.
 */
public interface TextProvider {

    /**
     * Returns the text of this object, or `null` if there is none.
     */
    @Nullable
    String getText();
}
