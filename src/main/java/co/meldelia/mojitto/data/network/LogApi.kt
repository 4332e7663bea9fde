package co.meldelia.mojitto.data.network

import co.meldelia.mojitto.data.network.model.LogRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface LogApi {
    @POST("log")
    suspend fun postLog(@Body request: LogRequest)
}
