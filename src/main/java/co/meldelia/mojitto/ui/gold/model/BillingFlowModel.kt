/*
 * Bundles the Play Billing flow parameters with the targeted gold user type and an observable
 * purchase step status.
 */
package co.meldelia.mojitto.ui.gold.model

import com.android.billingclient.api.BillingFlowParams
import app.logging.NonNullLiveData
import app.subscription.GoldUserType
import co.meldelia.mojitto.billing.model.PurchaseStepStatus

data class BillingFlowModel(
    val params: BillingFlowParams,
    val targetUserType: GoldUserType,
    val purchaseStepStatus: NonNullLiveData<PurchaseStepStatus>
)
