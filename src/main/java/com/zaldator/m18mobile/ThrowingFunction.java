/*
 * One-argument function from T to R whose apply may throw any checked Exception.
 */
package com.zaldator.m18mobile;

import io.reactivex.annotations.NonNull;

public interface ThrowingFunction<T, R> {
    R  apply(@NonNull T t) throws Exception;
}
