package co.meldelia.mojitto.billing.model

import app.subscription.GoldUserType

/**
 * Fail keeps the full billing response, while RecoverFail keeps only whether the failure was a
 * network error.
 */
sealed class PurchaseStepStatus {
    /** 구글 스토어 구매의 모든 단계가 마무리 된 유저의 status */
    object Finished: PurchaseStepStatus()

    /** 구글 스토어 구매 진행 중 fail */
    class Fail(val response: BillingResponse): PurchaseStepStatus()

    /** 구매 복구 fail */
    class RecoverFail(val isNetworkError: Boolean): PurchaseStepStatus()

    /** 구매 복구에 성공한 유저 status */
    class RecoverSuccess(val userType: GoldUserType): PurchaseStepStatus()

    /** 구매가 추가된 유저 status */
    class Added(val userType: GoldUserType): PurchaseStepStatus()

    /** 구글 스토어 구매 진행 중 */
    object InProcess: PurchaseStepStatus()
}
