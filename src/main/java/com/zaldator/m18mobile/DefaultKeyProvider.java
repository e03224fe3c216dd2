/*
 * Concrete KeyProviderBase subclass that adds no members, so it can be instantiated as it is.
 */
package com.zaldator.m18mobile;

public class DefaultKeyProvider extends KeyProviderBase {
}
