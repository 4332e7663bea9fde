/*
 * Declares one object that is both a process lifecycle observer and every Play Billing callback
 * listener. A single implementation therefore receives lifecycle events, connection state,
 * purchase updates, purchase history, purchase queries and product details. Screens read its state
 * through the LiveData properties and start flows through the two methods.
 */
package app.billing

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import app.logging.NonNullLiveData
import co.meldelia.mojitto.billing.model.BillingStatus
import co.meldelia.mojitto.billing.model.PurchaseStepStatus
import co.meldelia.mojitto.billing.model.SubsProduct
import co.meldelia.mojitto.ui.gold.model.BillingFlowModel
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The app-wide Play Billing session, observing the process lifecycle.
 */
interface BillingLifecycle : DefaultLifecycleObserver, PurchasesUpdatedListener,
    BillingClientStateListener, PurchaseHistoryResponseListener, PurchasesResponseListener,
    ProductDetailsResponseListener {

    /**
     * Read-only to callers; only the implementation can change the billing state seen here.
     */
    val status: LiveData<BillingStatus>

    val subsProductsLiveDataPublic: LiveData<List<SubsProduct>>

    /**
     * As LiveData, it gives active observers the latest product details and any later changes.
     */
    val productDetailsLiveData: LiveData<ProductDetails>

    /**
     * False when a purchase or recovery is already in progress.
     */
    fun launchBillingFlow(activity: Activity, model: BillingFlowModel): Boolean

    /**
     * Restores a subscription from the purchase history; the result arrives in purchaseStepStatus.
     */
    fun startPurchaseFlow(purchaseStepStatus: NonNullLiveData<PurchaseStepStatus>)
}
