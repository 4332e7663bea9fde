package co.meldelia.mojitto.billing.model

/**
 * Only FAIL carries a response; OK and RECOVER pass null, so only FAIL prints one.
 */
sealed class BillingStatus(private val response: BillingResponse?) {
    /** 아래 모든 경우를 제외한 모든 경우 */
    object OK: BillingStatus(null)

    /** 복구가 필요한 경우 */
    class RECOVER(val purchaseToken: String?): BillingStatus(null)

    /** 빌링 / 기타 오류가 발생한 경우 */
    class FAIL(response: BillingResponse): BillingStatus(response)

    override fun toString(): String {
        return when(this) {
            is OK -> "OK!"
            is RECOVER -> "RECOVER!"
            is FAIL -> "FAIL! response=$response"
        }
    }
}
