/*
 * Int and Long range helpers: clamping to bounds, descending and re-stepped progressions, and
 * half-open ranges.
 */
package com.zaldator.m18mobile

/**
 * Throws when the bounds are inverted, so 12.coerceIn(0, 10) gives 10, and 5.coerceIn(10, 0)
 * throws.
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * 5 downTo 2 yields 5, 4, 3, 2, and it is empty when to exceeds the receiver.
 */
public infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

/**
 * Keeps the direction of the receiver: (5 downTo 0) step 2 uses step -2 and yields 5, 3, 1.
 */
public infix fun IntProgression.step(step: Int): IntProgression {
    checkStepIsPositive(step > 0, step)
    return IntProgression.fromClosedRange(first, last, if (this.step <= 0) -step else step)
}

/**
 * Excludes to, so 0 until 3 is 0, 1, 2, and Int.MIN_VALUE returns EMPTY because to - 1 would
 * overflow.
 */
public infix fun Int.until(to: Int): IntRange {
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1).toInt()
}

/**
 * Clamps from below only, so 3.coerceAtLeast(5) is 5.
 */
public fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

public fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Clamps from above only, so 9.coerceAtMost(5) is 5.
 */
public fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

public fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}
