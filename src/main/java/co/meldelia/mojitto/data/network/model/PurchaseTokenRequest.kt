/*
 * Pairs a user nickname with a purchase token for a request.
 */
package co.meldelia.mojitto.data.network.model

data class PurchaseTokenRequest(
    val nickname: String,
    val purchaseToken: String
)
