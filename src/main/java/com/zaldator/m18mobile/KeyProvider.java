/*
 * Adds access to a SizeProvider on top of ModulusSource.
 */
package com.zaldator.m18mobile;

public interface KeyProvider extends ModulusSource {

    SizeProvider getProvider();
}
