/*
 * Gives the same rounding as a singleton by delegating to Rounding's companion.
 */
package app.rounding

object RoundingUtils : Rounding() {

    @JvmStatic
    fun roundDoubleToInt(value: Double): Int = Rounding.roundDoubleToInt(value)

    @JvmStatic
    fun roundFloatToInt(value: Float): Int = Rounding.roundFloatToInt(value)
}
