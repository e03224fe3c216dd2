/*
 * Module provider whose helper returns the immutable shared empty list of classes.
 */
package com.zaldator.m18mobile;

import java.util.Collections;
import java.util.List;

public final class EmptyServiceProvider implements ModuleProvider {
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
