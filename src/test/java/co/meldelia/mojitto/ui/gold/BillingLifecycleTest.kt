/*
 * Runs BillingLifecycleImpl with the real purchase repository, product mapping and Retrofit gold
 * repository. It works against the app database and a local HTTP server that answers the
 * subscription recovery path. Each test starts a flow with launchBillingFlow or startPurchaseFlow,
 * then calls the store listener methods with built results. Outcomes are read from three places:
 * the PurchaseStepStatus events collected in steps, the row in the purchase DAO, and the user type
 * GetOneTimeGoldUserTypeUseCaseImpl derives from that row. The work runs on the IO and main
 * dispatchers, so each test waits for the step count before it asserts.
 */
package co.meldelia.mojitto.ui.gold

import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.BillingModule
import app.di.DatabaseModule
import app.gold.GetOneTimeGoldUserTypeUseCaseImpl
import app.gold.MapProductDetailsToSubsProductListUseCaseImpl
import app.logging.NonNullLiveData
import app.prefs2.DebugPrefsImpl
import app.repository.GoldRepositoryImpl
import app.subscription.GoldUserType
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.billing.BillingLifecycleImpl
import co.meldelia.mojitto.billing.model.PurchaseStepStatus
import co.meldelia.mojitto.common.db.table.PurchaseInfo
import co.meldelia.mojitto.ui.gold.model.BillingFlowModel
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * BillingLifecycleImpl built as the app's modules build it. The Play store is not reachable here,
 * so its answers are delivered through the listener methods the store client would call.
 */
@RunWith(RobolectricTestRunner::class)
class BillingLifecycleTest {
    private val app = RuntimeEnvironment.getApplication() as MojittoApp
    private val moshi = DatabaseModule.provideMoshi()
    private val dao = DatabaseModule.provideDatabase(app, DatabaseModule.provideConverters(moshi)).purchaseDao()
    /**
     * The status and JSON body the server returns for every recovery request. The default is 200
     * with an empty object, and tests replace it before a restore.
     */
    private var backendAnswer: Pair<Int, String> = 200 to "{}"
    /**
     * Port 0 lets the system pick a free port, which is read back through backend.address.port.
     */
    private val backend = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/subscription/recovery") { exchange ->
            val (code, body) = backendAnswer
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length sent is the byte count of the encoded body, not its character count.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * Property initializers run in declaration order, so the server is already started here. The
     * base URL property is set to its port before provideRetrofit is called below.
     */
    private val billing = run {
        System.setProperty(BillingModule.API_BASE_URL_PROPERTY, "http://127.0.0.1:${backend.address.port}/")
        BillingLifecycleImpl(
            app, CoroutineScope(SupervisorJob() + Dispatchers.Main), Dispatchers.IO, app.prefs,
            purchase.PurchaseRepositoryImpl(dao, Dispatchers.IO),
            MapProductDetailsToSubsProductListUseCaseImpl(Dispatchers.Default),
            GoldRepositoryImpl(BillingModule.provideRetrofit(moshi), Dispatchers.IO),
        )
    }
    /**
     * Every reported step, in arrival order; tests look them up by position.
     */
    private val steps = mutableListOf<PurchaseStepStatus>()
    private val stepLiveData = NonNullLiveData<PurchaseStepStatus>().apply {
        // observeForever needs no lifecycle owner, so events are collected for the whole test, and
        // only content returned by getContentIfNotHandled is recorded.
        observeForever { event -> event.getContentIfNotHandled()?.let { steps += it } }
    }

    @After
    fun stopBackend() {
        // Stopping the server and clearing the property keeps later tests from using this server's
        // base URL.
        backend.stop(0)
        System.clearProperty(BillingModule.API_BASE_URL_PROPERTY)
    }

    /**
     * A BillingResult carrying only a response code: ok() is a success, and ok(code) is any other
     * outcome.
     */
    private fun ok(code: Int = BillingResponseCode.OK) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * Builds a Purchase from store-style JSON plus a signature, with the orderId taken from the
     * token, for example o-annual-token. Tests vary the time, the token, the acknowledged flag and
     * purchaseState.
     */
    private fun purchase(token: String, time: Long, acknowledged: Boolean = true, state: Int = 0) = Purchase(
        """{"orderId":"o-$token","packageName":"${app.packageName}","productId":"mojitto.gold.test","purchaseTime":$time,""" +
            """"purchaseState":$state,"purchaseToken":"$token","acknowledged":$acknowledged,"autoRenewing":true}""",
        "signature"
    )

    /**
     * ProductDetails has no public constructor, so its String constructor is called by reflection
     * with a single-offer JSON. The offerIdToken in that JSON matches the offer token given to the
     * params. The price of 120000000000 micros is 120,000 KRW.
     */
    private fun flowModel(target: GoldUserType): BillingFlowModel {
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
            """{"productId":"mojitto.gold.test","type":"subs","title":"Gold","name":"Gold","description":"","skuDetailsToken":"sku",""" +
                """"subscriptionOfferDetails":[{"basePlanId":"mojitto-gold-test-annual-product","offerIdToken":"offer","offerTags":[],""" +
                """"pricingPhases":[{"priceAmountMicros":120000000000,"priceCurrencyCode":"KRW","formattedPrice":"₩120,000",""" +
                """"billingPeriod":"P1Y","recurrenceMode":1,"billingCycleCount":0}]}]}"""
        )
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken("offer").build())
        ).build()
        // Ties the flow parameters to the user type the purchase should be stored as and to
        // stepLiveData, where the lifecycle reports its steps.
        return BillingFlowModel(params, target, stepLiveData)
    }

    /**
     * Polls up to 100 times, idling the main looper and then sleeping 20 ms, so it waits about 2 s
     * at most. If the count is never reached it returns without failing, and the index lookups
     * that follow fail instead.
     */
    private fun waitForSteps(count: Int) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (steps.size >= count) return
            Thread.sleep(20)
        }
    }

    /**
     * Reads the stored purchase row, blocking until the DAO call returns.
     */
    private fun stored() = runBlocking { dao.getPurchaseInfo() }

    /**
     * Derives the user type the way the app does, from the debug prefs and the stored row.
     */
    private fun userType() = runBlocking { GetOneTimeGoldUserTypeUseCaseImpl(DebugPrefsImpl(app), dao, Dispatchers.IO)() }

    @Test
    fun aCompletedPurchaseIsStoredAsTheLaunchedPlanAndAnUpgradeReplacesTheMonthlyPlan() {
        // An existing MONTHLY row, so the test can show it is replaced and not kept next to the
        // new one.
        runBlocking { dao.insertPurchase(PurchaseInfo(1_000L, "monthly-token", "MONTHLY")) }
        // The activity is only built, not set up, and serves as the launch context.
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        assertTrue(billing.launchBillingFlow(activity, flowModel(GoldUserType.ANNUAL)))
        // A second flow is refused while the first is running.
        assertFalse(billing.launchBillingFlow(activity, flowModel(GoldUserType.ANNUAL)))
        billing.onPurchasesUpdated(ok(), mutableListOf(purchase("annual-token", 2_000L)))
        waitForSteps(2)

        // Each flow reports InProcess first and then one outcome step.
        assertTrue(steps[0] is PurchaseStepStatus.InProcess)
        assertEquals(GoldUserType.ANNUAL, (steps[1] as PurchaseStepStatus.Added).userType)
        // The time and token come from the purchase, and the plan comes from the flow model,
        // because the purchase JSON's productId is the same for both plans.
        assertEquals(PurchaseInfo(2_000L, "annual-token", "ANNUAL"), stored())
        assertEquals(GoldUserType.ANNUAL, userType())
    }

    @Test
    fun cancelledFailedAndUnacknowledgedPurchasesStoreNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        // Each of the four flows adds two steps, so the outcome of flow n is at index 2n − 1: 1,
        // 3, 5 and 7.
        billing.launchBillingFlow(activity, flowModel(GoldUserType.MONTHLY))
        billing.onPurchasesUpdated(ok(BillingResponseCode.USER_CANCELED), null)
        waitForSteps(2)
        assertTrue(steps[1] is PurchaseStepStatus.Finished)

        billing.launchBillingFlow(activity, flowModel(GoldUserType.MONTHLY))
        billing.onPurchasesUpdated(ok(BillingResponseCode.ERROR), null)
        waitForSteps(4)
        // The Fail step carries the BillingResult that was delivered.
        assertEquals(BillingResponseCode.ERROR, (steps[3] as PurchaseStepStatus.Fail).response.code)

        // Without a store connection the purchase cannot be acknowledged, so it is not kept.
        billing.launchBillingFlow(activity, flowModel(GoldUserType.MONTHLY))
        billing.onPurchasesUpdated(ok(), mutableListOf(purchase("new-token", 3_000L, acknowledged = false)))
        waitForSteps(6)
        assertTrue(steps[5] is PurchaseStepStatus.Fail)

        // A pending purchase only finishes the flow.
        billing.launchBillingFlow(activity, flowModel(GoldUserType.MONTHLY))
        billing.onPurchasesUpdated(ok(), mutableListOf(purchase("pending-token", 4_000L, state = 4)))
        waitForSteps(8)
        assertTrue(steps[7] is PurchaseStepStatus.Finished)

        // None of the four outcomes wrote a row, so the user stays NONE.
        assertNull(stored())
        assertEquals(GoldUserType.NONE, userType())
    }

    @Test
    fun anEmptyStoreAnswerClearsThePurchaseButNotDuringAFlowOrOnAnError() {
        // A MONTHLY row that the empty store answers could clear.
        runBlocking { dao.insertPurchase(PurchaseInfo(1_000L, "token", "MONTHLY")) }

        // A flow is now running, and the empty OK answer that follows must leave the row alone.
        billing.startPurchaseFlow(stepLiveData)
        billing.onQueryPurchasesResponse(ok(), mutableListOf())
        billing.onStop(ProcessLifecycleOwner.get())
        // An error code with an empty list is not taken as owning nothing either.
        billing.onQueryPurchasesResponse(ok(BillingResponseCode.SERVICE_UNAVAILABLE), mutableListOf())
        waitForSteps(2)
        // Still MONTHLY, so neither of the two empty answers above removed the row.
        assertEquals(GoldUserType.MONTHLY, userType())

        // After onStop, an OK answer with an empty list clears the row.
        billing.onQueryPurchasesResponse(ok(), mutableListOf())
        waitForSteps(2)
        assertTrue(steps[1] is PurchaseStepStatus.Finished)
        assertNull(stored())
        assertEquals(GoldUserType.NONE, userType())
    }

    @Test
    fun restoreStoresNothingWhenTheBackendAnswersNotValid() {
        // A 200 answer that reports the subscription as not valid.
        backendAnswer = 200 to """{"subscriptionType":"gold_annual","isValid":false}"""
        billing.startPurchaseFlow(stepLiveData)
        billing.onPurchaseHistoryResponse(ok(), mutableListOf(PurchaseHistoryRecord(
            """{"productId":"mojitto.gold.test","purchaseTime":5000,"purchaseToken":"old-token"}""", "signature"
        )))
        waitForSteps(2)

        // Not a network error: the backend answered and refused.
        assertFalse((steps[1] as PurchaseStepStatus.RecoverFail).isNetworkError)
        assertNull(stored())
        assertEquals(GoldUserType.NONE, userType())
    }

    @Test
    fun restoreKeepsAValidSubscriptionAndReportsBackendAndEmptyHistoryFailures() {
        val record = PurchaseHistoryRecord(
            """{"productId":"mojitto.gold.test","purchaseTime":5000,"purchaseToken":"old-token"}""", "signature"
        )
        // Unlike an answer with isValid false, a 500 is reported as a network error.
        backendAnswer = 500 to "{}"
        billing.startPurchaseFlow(stepLiveData)
        billing.onPurchaseHistoryResponse(ok(), mutableListOf(record))
        waitForSteps(2)
        assertTrue((steps[1] as PurchaseStepStatus.RecoverFail).isNetworkError)

        billing.startPurchaseFlow(stepLiveData)
        // An empty history gives a RecoverFail that is not a network error.
        billing.onPurchaseHistoryResponse(ok(), mutableListOf())
        waitForSteps(4)
        assertFalse((steps[3] as PurchaseStepStatus.RecoverFail).isNetworkError)
        assertNull(stored())

        // gold_monthly becomes MONTHLY in both the step and the stored row.
        backendAnswer = 200 to """{"subscriptionType":"gold_monthly","isValid":true}"""
        billing.startPurchaseFlow(stepLiveData)
        billing.onPurchaseHistoryResponse(ok(), mutableListOf(record))
        waitForSteps(6)
        assertEquals(GoldUserType.MONTHLY, (steps[5] as PurchaseStepStatus.RecoverSuccess).userType)
        // The row takes the record's purchaseTime of 5000 and its token, the same shape a
        // completed purchase stores.
        assertEquals(PurchaseInfo(5_000L, "old-token", "MONTHLY"), stored())
        assertEquals(GoldUserType.MONTHLY, userType())
    }
}
