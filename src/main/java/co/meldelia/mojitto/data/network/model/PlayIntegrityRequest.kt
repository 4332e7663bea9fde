/*
 * Wraps a single integrity token string to send in a request.
 */
package co.meldelia.mojitto.data.network.model

data class PlayIntegrityRequest(
    val token: String
)
