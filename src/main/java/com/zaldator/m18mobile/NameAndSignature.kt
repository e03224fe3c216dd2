/*
 * A data class pairing a name with a signature string, equal only when both fields match.
 */
package com.zaldator.m18mobile

internal data class NameAndSignature(val name: ValueName, val signature: String)
