package co.meldelia.mojitto.ui.gold.model

/**
 * Defaults of 1 keep discountPercent from dividing by zero. Example: monthly 1000 and annual 9600
 * give 800 a month, so 20 percent, truncated toward zero.
 */
data class GoldPrice(
    var monthlyPrice: Long = 1L,
    var annualPrice: Long = 1L
) {
    // Savings of the annual plan against twelve monthly payments, in percent
    val discountPercent: Int
        get() = (((monthlyPrice - annualPrice / 12f) / monthlyPrice) * 100f).toInt()
}
