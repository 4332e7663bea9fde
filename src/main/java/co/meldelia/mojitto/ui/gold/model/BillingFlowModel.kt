package co.meldelia.mojitto.ui.gold.model

import billing.BillingParams
import app.logging.NonNullLiveData
import app.subscription.GoldUserType
import co.meldelia.mojitto.billing.model.PurchaseStepStatus

data class BillingFlowModel(
    val params: BillingParams,
    val targetUserType: GoldUserType,
    val purchaseStepStatus: NonNullLiveData<PurchaseStepStatus>
)
