/*
 * Declares a public sealed class with no body; Kotlin requires its direct subclasses to be in the
 * same package and module.
 */
package com.zaldator.m18mobile

public sealed class AbstractBase
