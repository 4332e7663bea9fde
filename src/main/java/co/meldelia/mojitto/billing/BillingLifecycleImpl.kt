/*
 * Runs subscription billing through a Play Billing client that lives between the app's onStart and
 * onStop. Once the connection is set up, it queries the gold subscription's product details, which
 * it publishes through LiveData, and the existing purchases. launchBillingFlow starts a purchase;
 * the result arrives in onPurchasesUpdated, which acknowledges the purchase, stores it through
 * PurchaseRepository and reports each step through the caller's purchaseStepStatus.
 * startPurchaseFlow reads the purchase history and asks the server to recover the latest
 * subscription. The purchaseInProgress flag and the caller's purchaseStepStatus are shared by all
 * these flows, and failed connections are retried with growing delays.
 */
package co.meldelia.mojitto.billing

import alerts.NamedType.PurchaseInfoType
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.BillingLifecycle
import app.di.BackgroundThreadDispatcher
import app.extension.booleanOrFalse
import app.extension.intOrZero
import app.extension.isFalse
import app.gold.MapProductDetailsToSubsProductListUseCase
import app.logging.AppLogger
import app.logging.NonNullLiveData
import app.prefs2.UserSettings
import app.repository.GoldRepository
import app.result.Outcome
import app.subscription.GoldUserType
import co.meldelia.mojitto.billing.model.BillingConstants
import co.meldelia.mojitto.billing.model.BillingResponse
import co.meldelia.mojitto.billing.model.BillingStatus
import co.meldelia.mojitto.billing.model.PurchaseStepStatus
import co.meldelia.mojitto.billing.model.SubsProduct
import co.meldelia.mojitto.common.db.table.PurchaseInfo
import co.meldelia.mojitto.ui.gold.model.BillingFlowModel
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.pow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import purchase.PurchaseRepository

/**
 * One instance holds the client and the in-flight purchase state, which billing callbacks and
 * coroutines on appScope all read and write.
 */
@Singleton
class BillingLifecycleImpl @Inject constructor(
    private val appContext: Context,
    private val appScope: CoroutineScope,
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val prefs: UserSettings,
    private val purchaseRepo: PurchaseRepository,
    private val mapProductDetailsToSubsProductList: MapProductDetailsToSubsProductListUseCase,
    private val goldRepository: GoldRepository,
) : BillingLifecycle {

    companion object {
        private const val TAG = "BillingLifecycle"

        /**
         * Drives both the product-details query and the expected count logged when no details come
         * back.
         */
        private val productIds: List<String> = listOf(BillingConstants.PRODUCT_ID_GOLD)

        /**
         * Backoff is 500 ms times 2^retryTrial: trial 1 waits 1000 ms, trial 3 waits 4000 ms, and
         * trial 10 waits 512000 ms.
         */
        private fun calculateRetryDelay(retryTrial: Int): Long {
            val delay = 2.0.pow(retryTrial).toLong()
            return 500 * (delay.toLong())
        }
    }

    /**
     * Null before onStart and after onStop; every use goes through ?., so calls made while it is
     * null do nothing.
     */
    private var billingClient: BillingClient? = null
    /**
     * Reset to zero by a successful setup and by onStop.
     */
    private var retryCount: Int = 0
    /**
     * Belongs to whichever caller last started a flow; every later post* update goes to it,
     * including results of the startup purchase check.
     */
    private var purchaseStepStatus: NonNullLiveData<PurchaseStepStatus>? = null
    /**
     * Set by postInProcess and cleared by onPurchasesUpdated once its handling ends, by either
     * recovery result, and by onStop.
     */
    private var purchaseInProgress: Boolean = false

    private val productDetailsMutableLiveData = MutableLiveData<ProductDetails>()
    private val subsProductsLiveData = MutableLiveData<List<SubsProduct>>()

    override val subsProductsLiveDataPublic: LiveData<List<SubsProduct>>
        get() = subsProductsLiveData

    private val statusLiveData = MutableLiveData<BillingStatus>()
    override val status: LiveData<BillingStatus>
        get() = statusLiveData

    /**
     * Copied from the model in launchBillingFlow and written into the stored PurchaseInfo and the
     * Added status; it keeps its old value until the next launch.
     */
    private var targetUserType: GoldUserType = GoldUserType.NONE

    /**
     * purchaseInProgress 플래그는 사용자가 결제세션을 시작하지 못하도록 막기 위한 용도로 불리언값 하나만을 사용하여
     * 여러가지 흐름간에 사용자에 대한 행동제어를 하고 있다.
     *
     * onStop(): purchaseInProgress 값을 false로 설정
     * launchBillingFlow(): 현재 purchaseInProgress 값이 false인 경우에만 결제세션의 시작을 허용한다.
     */
    override fun launchBillingFlow(activity: Activity, model: BillingFlowModel): Boolean {
        // The false return tells the caller that a flow is already running and nothing was
        // launched.
        if (purchaseInProgress) return false
        // A client that is not ready is only logged, and the launch still goes ahead.
        if (billingClient?.isReady.isFalse()) {
            AppLogger.logError(TAG, "launchBillingFlow: BillingClient is not ready. model=" + model)
        }
        targetUserType = model.targetUserType
        purchaseStepStatus = model.purchaseStepStatus

        // The flag is set before the launch call, so it is already true when onPurchasesUpdated
        // reports the outcome.
        postInProcess() // 어차피 곧 진입하게 될 분기가 바로 이 촉발분기
        // The response is only logged; the real outcome comes through onPurchasesUpdated, so the
        // method returns true whenever no flow was busy.
        val response = billingClient?.launchBillingFlow(activity, model.params)?.toBillingResponse()
        AppLogger.logDebug(TAG, "launchBillingFlow: response=$response, modelParam=${model.params}")
        return true
    }

    override fun startPurchaseFlow(purchaseStepStatus: NonNullLiveData<PurchaseStepStatus>) {

        // Unlike launchBillingFlow, a busy flow makes this return silently.
        if (purchaseInProgress) return
        if (billingClient?.isReady.isFalse()) {
            AppLogger.logError(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        this.purchaseStepStatus = purchaseStepStatus

        postInProcess()
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(ProductType.SUBS)
            .build()

        // The history result comes back through onPurchaseHistoryResponse on this object.
        billingClient?.queryPurchaseHistoryAsync(params, this)
    }

    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchaseHistoryList: MutableList<PurchaseHistoryRecord>?
    ) {
        val response = billingResult.toBillingResponse()
        AppLogger.logDebug(
            TAG,
            "nick=" + prefs.nickname + ", onPurchaseHistoryResponse response=" + response
        )
        // The result code is only logged; the decision rests on whether the list has a first
        // record, and a null or empty list ends as a non-network recovery failure.
        val lastRecord = purchaseHistoryList?.getOrNull(0)
        if (lastRecord == null) {
            postRecoverFail("No purchase history in app", false)
        } else {
            checkSubscriptionRecovery(lastRecord)
        }

        AppLogger.logDebug("BillingLifecycle", "historySize = ${purchaseHistoryList?.size.intOrZero()}")
        // Each record's signature and raw JSON are written to the debug log.
        purchaseHistoryList?.forEachIndexed { index, purchaseHistoryRecord ->
            val signature = purchaseHistoryRecord.signature
            val products = purchaseHistoryRecord.products
            val originJson = purchaseHistoryRecord.originalJson
            AppLogger.logDebug("BillingLifecycle", "history[$index]=$purchaseHistoryRecord, signature=$signature, products=$products, originJson=$originJson")
        }

    }

    /**
     * 구독 복구과정
     * 1. 체크할 최근 구독결제 레코드를 획득한다.
     * 2. 서버에게 복구절차를 요청한다.
     * 3. 서버가 결제성공처리된 레코드 정보를 응답해주면 이를 로컬의 구독결제정보에 반영하고 UI단에 보고한다.
     * 4. 한편, 구독복구요청 결과가 정책상 복구를 해줄 수 없는 경우인 경우에는 이를 바로 UI단에 보고한다.
     */
    private fun checkSubscriptionRecovery(historyRecord: PurchaseHistoryRecord): Job {
        // Runs on appScope; the caller does not keep the returned Job, so the result is known only
        // through the posted status.
        return appScope.launch {
            // 2. 서버에 구독 상태를 복구 요청한다
            when (val recoverResult =
                goldRepository.recoverSubscription(historyRecord.purchaseToken, prefs.nickname)) {

                is Outcome.Success -> {
                    // 복구 불가: 네트워크오류가 아닌 실패로 처리한다
                    if (recoverResult.value.isValid.not()) {
                        // A valid server reply whose payload is not valid counts as a policy
                        // refusal; this also clears purchaseInProgress.
                        postRecoverFail(errorMessage = recoverResult.value.toString(), isNetworkError = false)
                        return@launch
                    }
                    // 복구 성공
                    AppLogger.logDebug(
                        TAG, "RecoverSuccess! history = history\n" +
                                " response=${recoverResult.value}"
                    )

                    // 로컬 결제기록을 추가한다
                    val purchaseInfo =
                        PurchaseInfo(
                            historyRecord.purchaseTime,
                            historyRecord.purchaseToken,
                            recoverResult.value.goldUserType.name
                        )
                    // The stored record takes the user type from the server's reply rather than
                    // from targetUserType.
                    purchaseRepo.insert(purchaseInfo)

                    // 3. 구독 복구 성공 정보를 방출한다
                    postRecoverSuccess(recoverResult.value.goldUserType)
                }

                is Outcome.Failure -> {
                    // 구독복구요청 처리 중의 오류는 네트워크오류로 처리한다
                    val errorMessage = when (recoverResult) {
                        is Outcome.Failure.Error -> recoverResult.error.toString()
                        is Outcome.Failure.Message -> "${recoverResult.code}${recoverResult.message}"
                    }
                    // Both failure kinds are reported as network errors; a Message failure joins
                    // its code and text with no separator.
                    postRecoverFail(errorMessage = errorMessage, isNetworkError = true)
                }
            }
        }
    }

    /**
     * onPurchasesUpdated() 콜백으로부터 성공적으로 구글스토어 결제가 끝난건의
     * Purchase 에 대하여, purchaseToken 커밋 및 로컬DB에 구독정보 저장
     */
    private suspend fun handlePurchaseAcknowledgement(purchase: Purchase) {

        // acknowledgement 가 완료된 건이면
        if (purchase.isAcknowledged) {

            // 이전에 보유중이던 구독 정보 확인
            val currentPurchaseInfo = purchaseRepo.getPurchaseInfo()

            // 신규 결제 상태라면 내부 DB 에 저장한다
            if (currentPurchaseInfo?.token != purchase.purchaseToken) {
                // A different token, or no stored record at all, counts as a new purchase that
                // gets stored and posted as Added; a matching token is posted as Finished.
                updatePurchase(purchase)
            }
            else {
                // 이미 결제된 경우라고 판단하고, 성공상태 방출
                postFinished()
            }

            return
        }

        // acknowledge 되지 않은 건이면, 먼저 처리한다
        val acknowledgeResponse = withContext(ioDispatcher) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // With no client the block yields null, which the failure branch below reports with
            // its own message.
            val client = billingClient ?: return@withContext null
            // The suspending acknowledge call runs on ioDispatcher, and handling resumes on the
            // caller's context afterward.
            client.acknowledgePurchase(params)
        }?.toBillingResponse()

        AppLogger.logDebug(TAG, "after acknowledgement: response=$acknowledgeResponse")

        // 에러이면
        if (acknowledgeResponse == null || acknowledgeResponse.isOK.not()) {
            // The code is set only when there is a response; a null result keeps BillingResponse's
            // default code.
            val response = BillingResponse().apply {
                if (acknowledgeResponse == null) {
                    msg = "acknowledgement 결과 NULL! purchase=$purchase"
                } else {
                    code = acknowledgeResponse.code
                    val ackMsg = acknowledgeResponse.msg
                    msg = "acknowledgement 실패! purchase=$purchase, msg=$ackMsg"
                }
            }
            // postFail leaves purchaseInProgress alone; onPurchasesUpdated clears it after this
            // function returns.
            postFail(response)
        }
        // 성공이면
        else {
            // 내부 DB 에 저장한다
            updatePurchase(purchase)
        }
    }

    private fun retryBillingServiceConnection() {
        // The count goes up before the check, so calls 1 to 10 schedule a reconnect and the 11th
        // returns; after that only a successful setup or onStop resets it.
        retryCount++
        if (retryCount > 10) return

        appScope.launch {
            // The delay is computed inside the coroutine from the current count, which is 1 on the
            // first retry and so 1000 ms.
            val delayTime = calculateRetryDelay(retryCount)
            val currentRetryCount = retryCount
            AppLogger.logDebug(
                TAG,
                "Retrying billing service connection...currentRetryCount=$currentRetryCount, delayTime=$delayTime"
            )
            delay(delayTime)
            // Uses whatever client exists after the delay; if onStop nulled it in the meantime,
            // nothing reconnects.
            billingClient?.startConnection(this@BillingLifecycleImpl)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val response = billingResult.toBillingResponse()
        if (response.isOK) {
            AppLogger.logDebug(TAG, "onBillingSetupFinished: response=$response")
            // Resetting here lets a later disconnect start again from the shortest delay.
            retryCount = 0
            querySubscriptionProductDetails()
            querySubscriptionPurchases()
        } else {
            AppLogger.logError(TAG, "onBillingSetupFinished: response=$response")
            statusLiveData.value = BillingStatus.FAIL(response)
            retryBillingServiceConnection()
        }
    }

    override fun onBillingServiceDisconnected() {
        AppLogger.logError(TAG, "onBillingServiceDisconnected")
        // -1 is a local code for a disconnect, since no BillingResult is available here.
        statusLiveData.value = BillingStatus.FAIL(BillingResponse(-1, "onBillingServiceDisconnected"))
        retryBillingServiceConnection()
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        val response = billingResult.toBillingResponse()
        AppLogger.logDebug(TAG, "onPurchasesUpdated: response=$response, purchases=$purchases")

        // Handling runs in a coroutine because processPurchases suspends while acknowledging and
        // saving.
        appScope.launch {
            when (response.code) {
                // false marks this as a new purchase, so a PURCHASED entry is acknowledged and
                // stored.
                BillingResponseCode.OK -> processPurchases(purchases, false)
                BillingResponseCode.USER_CANCELED -> {
                    AppLogger.logInfo(TAG, "User canceled the purchase($purchases)")
                    postFinished()
                }
                // An already-owned item is reported to the app logger and ends the flow as
                // Finished rather than Fail.
                BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    AppLogger.reportInfo(
                        PurchaseInfoType.ALREADY_IN_PURCHASE,
                        "이미 구매된 상태: purchases=$purchases"
                    )
                    postFinished()
                }
                else -> postFail(response)
            }
            // This runs only after the when above has finished, so the flag stays set until
            // acknowledgement and the database write are done.
            purchaseInProgress = false
        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>,
    ) {
        val response = billingResult.toBillingResponse()
        AppLogger.logDebug(TAG, "onQueryPurchasesResponse, response=$response, purchaseList=$purchasesList")
        // The startup check is skipped while a purchase flow is running, so it cannot post into
        // that flow's status.
        if (response.isOK && purchaseInProgress.not()) {
            // true means a check only: purchases are not acknowledged, and an empty list clears
            // the local record.
            appScope.launch { processPurchases(purchasesList, true) }
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>,
    ) {
        val response = billingResult.toBillingResponse()
        if (response.isOK) {
            processProductDetails(productDetailsList)
        } else {
            statusLiveData.value = BillingStatus.FAIL(response)
            AppLogger.logError(TAG, "onProductDetailsResponse: response=$response")
        }
    }

    override val productDetailsLiveData: LiveData<ProductDetails>
        get() = productDetailsMutableLiveData

    override fun onStart(owner: LifecycleOwner) {
        AppLogger.logDebug(TAG, "Application onStart")
        // A new client is built on each start, with this object as the purchase listener and
        // pending purchases enabled.
        billingClient = BillingClient.newBuilder(appContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        if (billingClient?.isReady.isFalse()) {
            AppLogger.logDebug(TAG, "BillingClient: Start connection...")
            billingClient?.startConnection(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        AppLogger.logDebug(TAG, "Application onStop")
        // booleanOrFalse turns a null client into false, so onStop works even if onStart never
        // ran.
        if (billingClient?.isReady.booleanOrFalse()) {
            AppLogger.logDebug(TAG, "BillingClient can only be used once -- closing connection")
            billingClient?.endConnection()
        }
        retryCount = 0
        // Dropping the client makes all later ?. calls do nothing until the next onStart.
        billingClient = null
        purchaseInProgress = false
    }

    private fun postFail(response: BillingResponse) {
        // Posts the failure without touching purchaseInProgress.
        purchaseStepStatus?.setValueIfNotNull(PurchaseStepStatus.Fail(response))
    }

    private fun postInProcess() {
        // This is the only place where purchaseInProgress becomes true.
        purchaseStepStatus?.setValueIfNotNull(PurchaseStepStatus.InProcess)
        purchaseInProgress = true
    }

    private fun postFinished() {
        purchaseStepStatus?.setValueIfNotNull(PurchaseStepStatus.Finished)
    }

    private fun postRecoverSuccess(goldUserType: GoldUserType) {
        purchaseStepStatus?.setValueIfNotNull(PurchaseStepStatus.RecoverSuccess(goldUserType))
        purchaseInProgress = false
    }

    private fun postRecoverFail(errorMessage: String, isNetworkError: Boolean) {
        AppLogger.logError(TAG, "RecoverFail! ErrorMessage = $errorMessage")
        purchaseStepStatus?.setValueIfNotNull(PurchaseStepStatus.RecoverFail(isNetworkError))
        purchaseInProgress = false
    }

    private fun postAdded() {
        purchaseStepStatus?.setValueIfNotNull(PurchaseStepStatus.Added(targetUserType))
    }

    /**
     * An empty list posts nothing, leaving both LiveData values as they were.
     */
    private fun postProductDetails(productDetailsList: List<ProductDetails>) {
        productDetailsList.forEach { productDetails ->
            when (productDetails.productType) {
                "subs" -> {

                    productDetailsMutableLiveData.value = productDetails

                    // The mapped list is posted later, from a coroutine, so observers can see the
                    // details before the list arrives.
                    appScope.launch {
                        val subsList = mapProductDetailsToSubsProductList(productDetails)
                        subsProductsLiveData.value = subsList
                    }

                    AppLogger.logInfo(TAG, "product 정보: $productDetails")
                }

                "inapp" -> {
                    // inapp 상품은 처리하지 않는다
                }

            }
        }
    }

    /**
     * Unlike recovery, the stored user type comes from targetUserType, which launchBillingFlow
     * set.
     */
    private suspend fun updatePurchase(purchase: Purchase) {
        AppLogger.reportInfo(PurchaseInfoType.NEW_PURCHASE, "신규 구매! $purchase")

        // 로컬 DB 에 저장한다
        val purchaseInfo = PurchaseInfo(
            purchase.purchaseTime,
            purchase.purchaseToken,
            targetUserType.name
        )
        purchaseRepo.insert(purchaseInfo)

        // 결제 성공 정보(purchase) 방출
        postAdded()
    }

    /**
     * Only the first purchase in the list is looked at; the rest are logged only as a count.
     */
    private suspend fun processPurchases(
        purchasesList: List<Purchase>?,
        fromCheckingStatus: Boolean,
    ) {
        val purchase = purchasesList?.getOrNull(0)
        val size = purchasesList?.size
        AppLogger.logDebug(TAG, "processPurchases: $size purchase(s) // first purchase = $purchase")

        if (purchase != null) {
            // A state other than PURCHASED, such as pending, or a status check ends as Finished
            // with nothing stored.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && fromCheckingStatus.not()) {
                handlePurchaseAcknowledgement(purchase)
            } else {
                // purchase 상태가 pending 인 경우의 Push notification 등은 구현되어 있지 않다.
                postFinished()
            }
        } else {
            // A null or empty list clears the stored purchase; this happens both on the startup
            // check and on an OK update that carries no purchases.
            purchaseRepo.clear()
            postFinished()
        }
    }

    private fun processProductDetails(productDetailsList: MutableList<ProductDetails>) {
        // OK is posted before the list is checked, so an empty result still reads as OK status
        // with no details published.
        statusLiveData.value = BillingStatus.OK

        if (productDetailsList.isNullOrEmpty()) {
            val expected = productIds.size
            val msg = "processProductDetails: Expected $expected, Found null ProductDetails. " +
                    "Check to see if the products you requested are correctly published " +
                    "in the Google Play Console."
            AppLogger.logError(TAG, msg)
            postProductDetails(emptyList())
        } else {
            postProductDetails(productDetailsList)
        }
    }

    /**
     * Keeps the raw code and debug message so that the when in onPurchasesUpdated can match
     * BillingResponseCode values.
     */
    private fun BillingResult.toBillingResponse(): BillingResponse {
        return BillingResponse(responseCode, debugMessage)
    }

    private fun querySubscriptionProductDetails() {
        AppLogger.logDebug(TAG, "querySubscriptionProductDetails")

        val params = QueryProductDetailsParams.newBuilder()

        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        for (product in productIds) {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(ProductType.SUBS)
                    .build()
            )
        }

        // Every id in productIds goes into one request, and the result comes back through
        // onProductDetailsResponse.
        params.setProductList(productList).let { productDetailsParams ->
            billingClient?.queryProductDetailsAsync(productDetailsParams.build(), this)
        }
    }

    private fun querySubscriptionPurchases() {
        // This is called from a successful setup, so the client is normally ready; if not, it
        // starts a connection and still sends the query right away.
        if (billingClient?.isReady.isFalse()) {
            AppLogger.logError(TAG, "querySubscriptionPurchases: BillingClient is not ready")
            billingClient?.startConnection(this)
        }

        val params = QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()
        billingClient?.queryPurchasesAsync(params, this)
    }
}
