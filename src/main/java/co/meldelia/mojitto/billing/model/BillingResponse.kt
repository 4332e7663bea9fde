/*
 * Wraps a Play Billing response code and debug message: the defaults mark a response that was
 * never filled in, isOK and isNetworkError compare the code against the library's constants, and
 * toString adds a readable status name for logging.
 */
package co.meldelia.mojitto.billing.model

import com.android.billingclient.api.BillingClient

data class BillingResponse(
    var code: Int = DEFAULT_ERROR_CODE,
    var msg: String = DEFAULT_ERROR_MSG,
) {
    companion object {
        /**
         * This sentinel matches no BillingClient response code, so isOK and isNetworkError stay
         * false and toString shows UNDEFINED until code is set.
         */
        const val DEFAULT_ERROR_CODE = -999
        const val DEFAULT_ERROR_MSG = "원인모름. BillingResult 자체가 null 일수도"
    }

    val isOK: Boolean
        get() = code == BillingClient.BillingResponseCode.OK

    val isNetworkError: Boolean
        get() = code == BillingClient.BillingResponseCode.NETWORK_ERROR

    override fun toString(): String {
        // Unmatched codes, including the -999 default, are labelled UNDEFINED; e.g. code 7 prints
        // "code=7(ITEM_ALREADY_OWNED), msg=…".
        val status = when(code) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
            BillingClient.BillingResponseCode.OK -> "OK"
            BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
            BillingClient.BillingResponseCode.ERROR -> "ERROR"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
            BillingClient.BillingResponseCode.NETWORK_ERROR -> "NETWORK_ERROR"
            else -> "UNDEFINED"
        }

        return "code=$code($status), msg=$msg"
    }
}
