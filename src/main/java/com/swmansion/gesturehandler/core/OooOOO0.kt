package com.swmansion.gesturehandler.core

import android.view.VelocityTracker
import kotlin.math.hypot

/**
 * Diagonal constants keep their raw components, so OooO0o0 of (1, -1) is about 1.414 while OooO0OO
 * and OooO0Oo are about 0.707 and -0.707.
 */
class OooOOO0(@JvmField val OooO00o: Double, @JvmField val OooO0O0: Double) {
  // Length of the vector
  @JvmField val OooO0o0 = hypot(OooO00o, OooO0O0)

  // Unit-length components; zero when the vector is too short to have a direction
  @JvmField val OooO0OO = if (OooO0o0 > OooOOOo) OooO00o / OooO0o0 else 0.0
  /**
   * For (3, 4), the length is 5 and the unit components are (0.6, 0.8). Below the cutoff, both
   * components are 0, which avoids dividing by a near-zero length.
   */
  @JvmField val OooO0Oo = if (OooO0o0 > OooOOOo) OooO0O0 / OooO0o0 else 0.0

  companion object {
    // Maps a direction bit mask to its unit vector
    fun OooO00o(direction: Int): OooOOO0 = when (direction) {
      1 -> OooO0oo
      2 -> OooO0oO
      4 -> OooO
      8 -> OooOO0
      // 5 is 1 plus 4, so it combines (1, 0) and (0, -1); 9, 6 and 10 combine the bits the same
      // way.
      5 -> OooOO0O
      9 -> OooOO0o
      6 -> OooOOO0
      10 -> OooOOO
      else -> OooOOOO
    }

    // Current velocity in pixels per second
    fun OooO0O0(tracker: VelocityTracker): OooOOO0 {
      tracker.computeCurrentVelocity(1000)
      return OooOOO0(tracker.xVelocity.toDouble(), tracker.yVelocity.toDouble())
    }

    // Minimal length for which a direction is computed
    const val OooOOOo = 0.1
    @JvmField val OooO0oO: OooOOO0 = OooOOO0(-1.0, 0.0)
    @JvmField val OooO0oo: OooOOO0 = OooOOO0(1.0, 0.0)
    @JvmField val OooO: OooOOO0 = OooOOO0(0.0, -1.0)
    @JvmField val OooOO0: OooOOO0 = OooOOO0(0.0, 1.0)
    @JvmField val OooOO0O: OooOOO0 = OooOOO0(1.0, -1.0)
    @JvmField val OooOO0o: OooOOO0 = OooOOO0(1.0, 1.0)
    @JvmField val OooOOO0: OooOOO0 = OooOOO0(-1.0, -1.0)
    @JvmField val OooOOO: OooOOO0 = OooOOO0(-1.0, 1.0)
    @JvmField val OooOOOO: OooOOO0 = OooOOO0(0.0, 0.0)
  }

  // Dot product of the unit components
  fun OooOO0(other: OooOOO0): Double = OooO0OO * other.OooO0OO + OooO0Oo * other.OooO0Oo

  fun OooOO0O(): Double = OooO0o0

  fun OooOO0o(): Double = OooO00o

  /**
   * Zero vectors have a dot product of 0, so they never pass a threshold of 0 or more.
   */
  fun OooOOO(vector: OooOOO0, threshold: Double) = OooOO0(vector) > threshold

  fun OooOOO0(): Double = OooO0O0
}
