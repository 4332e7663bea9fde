/*
 * Holds one subscription base plan's price details, with an optional offer ID and currency
 * formatter.
 */
package co.meldelia.mojitto.billing.model

import java.text.NumberFormat

data class SubsProduct(
    val basePlanId: String,
    val offerId: String?,
    val priceAmountInMicro: Long,
    val priceCurrencyCode: String,
    val formattedPrice: String,
    val currencyFormat: NumberFormat?,
    val currencySymbol: String
)
