/*
 * Strips a 0x/0X or 0b/0B prefix and pairs the remaining digits with radix 16 or 2, and uses radix
 * 10 for anything else.
 */
package com.zaldator.m18mobile

internal fun parse(value: String): NumberLiteral = when {
    value.startsWith("0x") || value.startsWith("0X") -> NumberLiteral(value.substring(2), 16)
    value.startsWith("0b") || value.startsWith("0B") -> NumberLiteral(value.substring(2), 2)
    else -> NumberLiteral(value, 10)
}
