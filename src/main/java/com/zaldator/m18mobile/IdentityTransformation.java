/*
 * Implements ResourceTranscoder as a pass-through: transform returns the resource it is given.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
     * ResourceTranscoder 接口的恒等转换器实现。
     * 直接返回输入的 Resource，不做任何转换。
     *
     * @param <Z> The type of the input and output resource.
     */
    public class IdentityTransformation<Z> implements ResourceTranscoder<Z, Z> {
        @SuppressWarnings("rawtypes")
        public static final IdentityTransformation<?> IDENTITY = new IdentityTransformation();

        @SuppressWarnings("unchecked")
        public static <Z> ResourceTranscoder<Z, Z> getInstance() {
            // The unchecked cast works for any Z because transform never reads or changes the
            // resource's type.
            return (ResourceTranscoder<Z, Z>) IDENTITY;
        }

        @Nullable
        @Override
        public Resource<Z> transform(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
            return toTranscode;
        }
    }
