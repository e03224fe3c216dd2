package com.zaldator.m18mobile;

import androidx.annotation.RestrictTo;

import java.util.Objects;

/** Simple utility class for enforcing method contracts. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Preconditions {

    /**
     * Checks that the specified object reference is not {@code null}. Otherwise
     * throws a {@link NullPointerException} with the specified error message.
     *
     * @param obj The reference to check for {@code null}.
     * @param errorMessage The error message for the exception thrown if the object reference is
     *     {@code null}.
     * @throws NullPointerException if {@code obj} is {@code null}.
     */
    public static void checkNotNull(Object obj, String errorMessage) {
        // Throws NullPointerException carrying errorMessage. The reference is not returned, so
        // this only validates and cannot be chained.
        Objects.requireNonNull(obj, errorMessage);
    }
}
