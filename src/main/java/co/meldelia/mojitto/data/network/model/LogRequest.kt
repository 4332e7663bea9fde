/*
 * Carries one log entry with app version and device details. The platform defaults to "And".
 */
package co.meldelia.mojitto.data.network.model

data class LogRequest(
    val tag: String,
    val msg: String,
    val error: String?,
    val severity: String,
    val nickname: String,
    val muid: String,
    val versionCode: Int,
    val versionName: String,
    val platformVersion: String,
    val platform: String = "And"
)
