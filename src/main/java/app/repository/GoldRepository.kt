/*
 * Backend access for the gold subscription; results come wrapped in Outcome, so callers branch on
 * success or failure.
 */
package app.repository

import app.result.Outcome
import app.subscription.SubscriptionRecoveryResult

interface GoldRepository {
    /**
     * Asks the backend whether the subscription bought with purchaseToken may be restored.
     */
    suspend fun recoverSubscription(purchaseToken: String, nickname: String): Outcome<SubscriptionRecoveryResult>
}
