package co.meldelia.mojitto.data.network.model

import app.subscription.GoldUserType
import app.subscription.SubscriptionRecoveryResult

data class SubscriptionRecoveryResponse(
    val subscriptionType: String,
    val isValid: Boolean
) {
    /**
     * The response does not carry the purchase token, so the caller passes it back in to build the
     * SubscriptionRecoveryResult.
     */
    fun toUiModel(purchaseToken: String) =
        SubscriptionRecoveryResult(
            purchaseToken,
            GoldUserType.fromValue(subscriptionType),
            isValid
        )
}
