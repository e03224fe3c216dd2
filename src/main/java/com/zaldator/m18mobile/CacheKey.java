/*
 * Contract for cache keys: implementations feed their identifying bytes into a MessageDigest and
 * must define equals and hashCode.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {

    Charset UTF_8 = Charset.forName("UTF-8");

    void updateDigest(@NonNull MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
