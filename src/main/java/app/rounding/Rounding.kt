/*
 * Rounds floating values to Int and rejects NaN with an IllegalArgumentException from require.
 */
package app.rounding

open class Rounding {

    companion object {
        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            return when {
                // Math.round on a Double returns Long, so out-of-range values are clamped first;
                // 3e9 gives Int.MAX_VALUE.
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(value).toInt()
            }
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            // Halves round up, so 2.5f gives 3 and -2.5f gives -2.
            return Math.round(value)
        }
    }
}
