/*
 * Pairs a purchase token with a gold tier and whether it is valid.
 */
package app.subscription

data class SubscriptionRecoveryResult(
    val purchaseToken: String,
    val goldUserType: GoldUserType,
    val isValid: Boolean
)
