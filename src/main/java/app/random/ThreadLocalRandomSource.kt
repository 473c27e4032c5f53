/*
 * Supplies RandomBase values from the calling thread's ThreadLocalRandom, so each thread draws
 * from its own generator; randomLong yields non-negative values below Long.MAX_VALUE.
 */
package app.random

import rng.RandomBase
import java.util.Random

/**
 * RandomBase implementation based on java.util.concurrent.ThreadLocalRandom.
 */
class ThreadLocalRandomSource: RandomBase() {
  override fun randomInt(from: Int, until: Int): Int {
    return java.util.concurrent.ThreadLocalRandom.current().nextInt(from, until)
  }

  override fun randomLong(): Long {
    return java.util.concurrent.ThreadLocalRandom.current().nextLong(0, Long.MAX_VALUE)
  }

  override fun random(): Random = java.util.concurrent.ThreadLocalRandom.current()
}
