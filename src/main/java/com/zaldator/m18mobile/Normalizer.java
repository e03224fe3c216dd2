/*
 * Hook for reshaping a string before use. createDefault supplies an implementation that returns
 * its input unchanged, so the default has no effect.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

public abstract class Normalizer
{
    @NonNull
    public abstract String normalize(@NonNull final String str);

    @NonNull
    public static Normalizer createDefault()
    {
        return new IdentityNormalizer();
    }

    public static class IdentityNormalizer extends Normalizer
    {
        public IdentityNormalizer()
        {
            super();
        }

        @NonNull
        @Override
        public String normalize(@NonNull final String str)
        {
            // Returns the same reference that was passed in.
            return str;
        }
    }
}
