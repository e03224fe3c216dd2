/*
 * Caches lists of classes under a key made of a resource, data and transcode class, inside an
 * ArrayMap guarded by synchronized blocks. Lookups borrow one shared mutable key from an
 * AtomicReference, so most calls do not allocate a key. put stores a new key each time.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 参数类型缓存。
 */
public class ParameterTypesCache {

  public final AtomicReference<ClassTripleKey> cachedKey = new AtomicReference<>();
  public final ArrayMap<ClassTripleKey, List<Class<?>>> cache = new ArrayMap<>();

  @Nullable
  public List<Class<?>> get(@NonNull final Class<?> resourceClass,
      @NonNull final Class<?> dataClass,
      @NonNull final Class<?> transcodeClass) {
    // 取出可复用的键，取不到时新建
    ClassTripleKey key = cachedKey.getAndSet(null);

    // getAndSet(null) gives the pooled key to one caller only; a concurrent caller sees null and
    // builds its own key, so no two threads change the same key.
    if (key == null) {
      key = new ClassTripleKey(resourceClass, dataClass, transcodeClass);
    } else {
      key.set(resourceClass, dataClass, transcodeClass);
    }
    final List<Class<?>> result;

    synchronized (cache) {
      // The map matches keys through their equals and hashCode, and it returns null when the
      // triple has no entry.
      result = cache.get(key);
    }
    // 放回键以便下次复用
    cachedKey.set(key);
    return result;
  }

  public void put(@NonNull final Class<?> resourceClass,
      @NonNull final Class<?> dataClass,
      @NonNull final Class<?> transcodeClass,
      @NonNull final List<Class<?>> parameterTypes) {
    synchronized (cache) {
      // A new key is stored because get keeps changing the pooled key, and a stored key that
      // changed would no longer match its entry.
      cache.put(new ClassTripleKey(resourceClass, dataClass, transcodeClass), parameterTypes);
    }
  }
}
