/*
 * Multiplies a float by a fixed factor: fine 0.0001, coarse 0.0015.
 */
package app.util

class FloatScaler {
    companion object {
        fun scaleFineUnit(i: Float): Float {
            return 0.0001f * i
        }

        fun scaleCoarseUnit(i: Float): Float {
            return 0.0015f * i
        }
    }
}
