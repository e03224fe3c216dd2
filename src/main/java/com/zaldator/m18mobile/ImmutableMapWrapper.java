/*
 * Wraps another ApiContext's map in a read-only view, so later changes to the source still show
 * through.
 */
package com.zaldator.m18mobile;

import java.util.Collections;

public final class ImmutableMapWrapper extends ApiContext {
    public ImmutableMapWrapper(ApiContext apiContext) {
        map = Collections.unmodifiableMap(apiContext.map);
    }
}
