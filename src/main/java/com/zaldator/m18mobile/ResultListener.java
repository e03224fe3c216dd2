/*
 * Callback through which a load job reports either a loaded resource or a failure for a cache key.
 */
package com.zaldator.m18mobile;

public interface ResultListener {
    void onSuccess(LoadJob<?> request, CacheKey key, LoadedResource<?> response);

    void onFailure(LoadJob<?> request,CacheKey cacheKey);
}
