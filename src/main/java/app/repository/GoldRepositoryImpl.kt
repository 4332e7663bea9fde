/*
 * Sends the purchase token and nickname to the backend on the background dispatcher and turns
 * every result into an Outcome.
 */
package app.repository

import co.meldelia.mojitto.data.network.SubscriptionApi
import app.di.BackgroundThreadDispatcher
import app.result.Outcome
import app.subscription.SubscriptionRecoveryResult
import co.meldelia.mojitto.data.network.model.PurchaseTokenRequest
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.create

class GoldRepositoryImpl @Inject constructor(
    private val retrofit: Retrofit,
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
) : GoldRepository {

    override suspend fun recoverSubscription(
        purchaseToken: String,
        nickname: String
    ): Outcome<SubscriptionRecoveryResult> = withContext(ioDispatcher) {
        try {
            val response = retrofit.create<SubscriptionApi>()
                .recoverSubscription(PurchaseTokenRequest(nickname, purchaseToken))
            val body = response.body()
            // Success needs both a 2xx status and a parsed body. A 204 with no body, for example,
            // becomes Message(204, ...).
            if (response.isSuccessful && body != null) {
                Outcome.Success(body.toUiModel(purchaseToken))
            } else {
                Outcome.Failure.Message(response.code(), response.message())
            }
        } catch (e: Exception) {
            // Any exception thrown while creating or running the call, such as a network failure,
            // comes back as Error.
            Outcome.Failure.Error(e)
        }
    }
}
