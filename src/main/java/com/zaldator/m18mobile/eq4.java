/*
 * Static factories that each start a new eq4 builder with one option set: decode class, image
 * options or cache key. @CheckResult marks the returned builder as meant to be used.
 */
package com.zaldator.m18mobile;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public class eq4 extends BaseRequestBuilder<eq4> {
  @NonNull
  @CheckResult
  public static eq4 forClass(@NonNull final Class<?> clz) {
    return new eq4().setDecodeClass(clz);
  }

  @NonNull
  @CheckResult
  public static eq4 forRequest(@NonNull final ImageOptions request) {
    return new eq4().setImageOptions(request);
  }

  @NonNull
  @CheckResult
  public static eq4 forTransition(@NonNull final CacheKey t) {
    return new eq4().setCacheKey(t);
  }
}
