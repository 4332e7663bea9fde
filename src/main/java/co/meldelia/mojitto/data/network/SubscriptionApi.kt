package co.meldelia.mojitto.data.network

import co.meldelia.mojitto.data.network.model.PurchaseTokenRequest
import co.meldelia.mojitto.data.network.model.SubscriptionRecoveryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SubscriptionApi {
    @POST("subscription/recovery")
    suspend fun recoverSubscription(@Body request: PurchaseTokenRequest): Response<SubscriptionRecoveryResponse>
}
