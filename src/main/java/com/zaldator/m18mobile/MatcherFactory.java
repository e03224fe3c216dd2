/*
 * Builds a Filter over R from an sl0 source and a contains flag.
 */
package com.zaldator.m18mobile;

public interface MatcherFactory<R> {

    Filter<R> fetch(sl0 dataSource, final boolean contains);
}
