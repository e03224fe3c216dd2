/*
 * Supplies random values from the calling thread's ThreadLocalRandom. The generator is fetched on
 * every call and never stored, so each thread always uses its own generator.
 */
package com.zaldator.m18mobile

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A random implementation that uses [ThreadLocalRandom] under the hood.
 */
public class ThreadLocalRandomProvider : RandomSourceBase() {

  /**
   * Returns the current thread's instance. Callers should not share it with other threads.
   */
  override val random: Random
    get() = ThreadLocalRandom.current()

  override fun nextDouble(until: Double): Double =
    ThreadLocalRandom
      .current()
      .nextDouble(until)

  /**
   * The range includes from and excludes until. ThreadLocalRandom throws IllegalArgumentException
   * when from >= until, for example nextInt(5, 5).
   */
  override fun nextInt(
    from: Int,
    until: Int,
  ): Int =
    ThreadLocalRandom
      .current()
      .nextInt(from, until)

  override fun nextLong(until: Long): Long =
    ThreadLocalRandom
      .current()
      .nextLong(until)

  override fun nextLong(
    from: Long,
    until: Long,
  ): Long =
    ThreadLocalRandom
      .current()
      .nextLong(from, until)
}
