package co.meldelia.mojitto.data.network.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi reads no Kotlin class by reflection, and these bodies have no generated adapter: each one is
 * mapped to and from a JSON object with its property names as keys.
 */
object BackendJsonAdapter {
    @ToJson
    fun logRequestToJson(value: LogRequest): Map<String, Any?> = with(value) {
        mapOf(
            "tag" to tag, "msg" to msg, "error" to error, "severity" to severity,
            "nickname" to nickname, "muid" to muid, "versionCode" to versionCode,
            "versionName" to versionName, "platformVersion" to platformVersion, "platform" to platform
        )
    }

    @FromJson
    fun logRequestFromJson(json: Map<String, Any?>) = LogRequest(
        json["tag"] as String, json["msg"] as String, json["error"] as String?,
        json["severity"] as String, json["nickname"] as String, json["muid"] as String,
        (json["versionCode"] as Number).toInt(), json["versionName"] as String,
        json["platformVersion"] as String, json["platform"] as String
    )

    @ToJson
    fun purchaseTokenRequestToJson(value: PurchaseTokenRequest): Map<String, String> =
        mapOf("nickname" to value.nickname, "purchaseToken" to value.purchaseToken)

    @FromJson
    fun purchaseTokenRequestFromJson(json: Map<String, String>) =
        PurchaseTokenRequest(json.getValue("nickname"), json.getValue("purchaseToken"))

    @ToJson
    fun recoveryResponseToJson(value: SubscriptionRecoveryResponse): Map<String, Any> =
        mapOf("subscriptionType" to value.subscriptionType, "isValid" to value.isValid)

    @FromJson
    fun recoveryResponseFromJson(json: Map<String, Any?>) =
        SubscriptionRecoveryResponse(json["subscriptionType"] as String, json["isValid"] as Boolean)
}
