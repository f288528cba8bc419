package com.swmansion.gesturehandler.core

import android.view.VelocityTracker
import kotlin.math.hypot

/**
 * Diagonal constants keep their raw components, so magnitude of (1, -1) is about 1.414 while unitX
 * and unitY are about 0.707 and -0.707.
 */
class Vector(@JvmField val x: Double, @JvmField val y: Double) {
  // Length of the vector
  @JvmField val magnitude = hypot(x, y)

  // Unit-length components; zero when the vector is too short to have a direction
  @JvmField val unitX = if (magnitude > MINIMAL_MAGNITUDE) x / magnitude else 0.0
  /**
   * For (3, 4), the length is 5 and the unit components are (0.6, 0.8). Below the cutoff, both
   * components are 0, which avoids dividing by a near-zero length.
   */
  @JvmField val unitY = if (magnitude > MINIMAL_MAGNITUDE) y / magnitude else 0.0

  companion object {
    // Maps a direction bit mask to its unit vector
    fun fromDirection(direction: Int): Vector = when (direction) {
      1 -> VECTOR_RIGHT
      2 -> VECTOR_LEFT
      4 -> VECTOR_UP
      8 -> VECTOR_DOWN
      // 5 is 1 plus 4, so it combines (1, 0) and (0, -1); 9, 6 and 10 combine the bits the same
      // way.
      5 -> VECTOR_RIGHT_UP
      9 -> VECTOR_RIGHT_DOWN
      6 -> VECTOR_LEFT_UP
      10 -> VECTOR_LEFT_DOWN
      else -> VECTOR_ZERO
    }

    // Current velocity in pixels per second
    fun fromVelocity(tracker: VelocityTracker): Vector {
      tracker.computeCurrentVelocity(1000)
      return Vector(tracker.xVelocity.toDouble(), tracker.yVelocity.toDouble())
    }

    // Minimal length for which a direction is computed
    const val MINIMAL_MAGNITUDE = 0.1
    @JvmField val VECTOR_LEFT: Vector = Vector(-1.0, 0.0)
    @JvmField val VECTOR_RIGHT: Vector = Vector(1.0, 0.0)
    @JvmField val VECTOR_UP: Vector = Vector(0.0, -1.0)
    @JvmField val VECTOR_DOWN: Vector = Vector(0.0, 1.0)
    @JvmField val VECTOR_RIGHT_UP: Vector = Vector(1.0, -1.0)
    @JvmField val VECTOR_RIGHT_DOWN: Vector = Vector(1.0, 1.0)
    @JvmField val VECTOR_LEFT_UP: Vector = Vector(-1.0, -1.0)
    @JvmField val VECTOR_LEFT_DOWN: Vector = Vector(-1.0, 1.0)
    @JvmField val VECTOR_ZERO: Vector = Vector(0.0, 0.0)
  }

  // Dot product of the unit components
  fun computeSimilarity(other: Vector): Double = unitX * other.unitX + unitY * other.unitY

  fun getMagnitude(): Double = magnitude

  fun getX(): Double = x

  /**
   * Zero vectors have a dot product of 0, so they never pass a threshold of 0 or more.
   */
  fun isSimilar(vector: Vector, threshold: Double) = computeSimilarity(vector) > threshold

  fun getY(): Double = y
}
