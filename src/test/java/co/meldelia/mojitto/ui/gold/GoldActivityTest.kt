/*
 * Opens GoldActivity under Robolectric with the app's own billing lifecycle and database, and
 * checks what a non-member, an annual member and a monthly member see. A membership is set up by
 * inserting a purchase row with a chosen date and plan. Store answers are delivered by calling the
 * lifecycle's listener methods directly. The database, the backend and price formatting answer off
 * the main thread, so each check first waits with idleUntil for the expected text. Popups are
 * found by fragment tag and read with texts, which collects their non-blank TextView texts in
 * layout order.
 */
package co.meldelia.mojitto.ui.gold

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.DatabaseModule
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.PurchaseInfo
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GoldActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MojittoApp

    /**
     * The time is noon of the given day in the system zone, so formatting it in that zone gives
     * back the same day.
     */
    private fun storePurchase(purchaseDate: LocalDate, userType: String) = runBlocking {
        val time = purchaseDate.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        DatabaseModule.provideDatabase(app, DatabaseModule.provideConverters(DatabaseModule.provideMoshi()))
            .purchaseDao().insertPurchase(PurchaseInfo(time, "token-$userType", userType))
    }

    /** Idles the main looper until [done] holds (database and backend answers arrive off the main thread). */
    private fun idleUntil(tries: Int = 100, done: () -> Boolean) {
        // Each round idles, checks and then sleeps 20 ms. The default 100 tries wait about 2 s at
        // most, and running out returns without failing.
        repeat(tries) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * setup takes the activity through create, start and resume, so its layout is bound before
     * anything is read.
     */
    private fun open(): GoldActivity = Robolectric.buildActivity(GoldActivity::class.java).setup().get()

    private fun GoldActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()
    /**
     * isShown is false when the view or any of its ancestors is not visible.
     */
    private fun GoldActivity.shown(id: Int) = requireViewById<View>(id).isShown
    /**
     * Empty when there is no dialog with that tag or its view does not exist yet, so the result
     * can be polled.
     */
    private fun GoldActivity.popupTexts(tag: String): List<String> =
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view?.let { texts(it) }.orEmpty()

    /**
     * Walks the views depth first; buttons are TextViews, so their labels are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Formats a date as the screen shows it, for example 2024.03.15.
     */
    private fun dot(date: LocalDate) = date.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))

    private fun ok() = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

    /**
     * One subscription offer: basePlanId names the plan and the price is in micros, so
     * 120_000_000_000 is 120,000 KRW.
     */
    private fun offer(plan: String, micros: Long, formatted: String, period: String) =
        """{"basePlanId":"$plan","offerIdToken":"$plan-token","offerTags":[],"pricingPhases":[{"priceAmountMicros":$micros,""" +
            """"priceCurrencyCode":"KRW","formattedPrice":"$formatted","billingPeriod":"$period","recurrenceMode":1,"billingCycleCount":0}]}"""

    /**
     * Calls the String constructor by reflection, as ProductDetails has no public one, and puts
     * both plans in a single product.
     */
    private fun goldProduct(): ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }
        .newInstance(
            """{"productId":"mojitto.gold.test","type":"subs","title":"Gold","name":"Gold","description":"","skuDetailsToken":"sku",""" +
                """"subscriptionOfferDetails":[${offer("mojitto-gold-test-annual-product", 120_000_000_000, "₩120,000", "P1Y")},""" +
                """${offer("mojitto-gold-test-monthly-product", 12_000_000_000, "₩12,000", "P1M")}]}"""
        )

    @Test
    fun aNonMemberSeesBothPlansAndCannotBuyOrRestoreWhileTheStoreIsUnavailable() {
        // The process lifecycle (started by a manifest provider that Robolectric does not run)
        // would start the store client as the app comes to the foreground.
        app.billingLifecycle.onStart(ProcessLifecycleOwner.get())
        val gold = open()
        // Waits for the message and for the lifecycle to report a status; Robolectric has no Play
        // store, so that status is BILLING_UNAVAILABLE.
        idleUntil { gold.text(R.id.gold_message).isNotEmpty() && app.billingLifecycle.status.value != null }
        assertTrue(app.billingLifecycle.status.value.toString().contains("BILLING_UNAVAILABLE"))

        assertEquals("Make every day golden", gold.text(R.id.gold_message))
        assertTrue(gold.shown(R.id.non_gold_annual_button) && gold.shown(R.id.non_gold_monthly_button))
        assertTrue(gold.shown(R.id.restore_button))
        assertFalse(gold.shown(R.id.monthly_to_annual_container))
        // The annual plan is selected at first.
        assertEquals("Start Annual membership", gold.text(R.id.purchase_title))

        gold.requireViewById<View>(R.id.non_gold_monthly_button).performClick()
        idleUntil { gold.text(R.id.purchase_title) == "Start Monthly membership" }
        assertEquals("Start Monthly membership", gold.text(R.id.purchase_title))

        // With the store unavailable, buying ends in the error popup.
        gold.requireViewById<View>(R.id.purchase_button).performClick()
        idleUntil { gold.popupTexts("goldErrorPopup").isNotEmpty() }
        assertEquals("No internet connection", gold.popupTexts("goldErrorPopup").first())

        gold.requireViewById<View>(R.id.restore_button).performClick()
        idleUntil { gold.supportFragmentManager.findFragmentByTag("goldRecoverFailPopup") != null }
        assertEquals(listOf("Restore failed", "No purchase was found to restore.", "OK"), gold.popupTexts("goldRecoverFailPopup"))
        assertFalse(gold.shown(R.id.loading_view))
        // Pairs with the onStart at the top of this test.
        app.billingLifecycle.onStop(ProcessLifecycleOwner.get())
    }

    @Test
    fun anAnnualMemberSeesTheRenewalDateAndNoPurchaseOptions() {
        // Purchased 400 days ago, one year after purchase is already past, so the date shown is
        // purchase plus 2 years.
        val purchased = LocalDate.now().minusDays(400)
        storePurchase(purchased, "ANNUAL")
        val gold = open()
        idleUntil { gold.text(R.id.gold_message).startsWith("Annual") }

        assertEquals("Annual Gold until ${dot(purchased.plusYears(2))}", gold.text(R.id.gold_message))
        assertFalse(gold.shown(R.id.non_gold_annual_button) || gold.shown(R.id.non_gold_monthly_button))
        assertFalse(gold.shown(R.id.purchase_button_group) || gold.shown(R.id.restore_button))
    }

    @Test
    fun aMonthlyMemberIsOfferedTheUpgradeToAnnual() {
        // Purchased ten days ago, so purchase plus one month is still ahead.
        val purchased = LocalDate.now().minusDays(10)
        storePurchase(purchased, "MONTHLY")
        val gold = open()
        idleUntil { gold.text(R.id.gold_message).startsWith("Monthly") }

        assertEquals("Monthly Gold until ${dot(purchased.plusMonths(1))}", gold.text(R.id.gold_message))
        assertTrue(gold.shown(R.id.monthly_to_annual_container))
        assertEquals("Upgrade to annual", gold.text(R.id.purchase_title))
        assertFalse(gold.shown(R.id.restore_button))
    }

    /** The store's product details and purchase result are delivered through the billing listener, as the store client would. */
    @Test
    fun storePricesAreShownAndABoughtPlanMakesTheUserAMember() {
        val gold = open()
        idleUntil { gold.text(R.id.gold_message).isNotEmpty() }
        // Sent only after the member state has loaded, as the wait above ensures.
        app.billingLifecycle.onProductDetailsResponse(ok(), mutableListOf(goldProduct()))
        // The first currency lookup scans every locale, which takes a while on the JVM.
        idleUntil(1500) { gold.text(R.id.annual_total_price).isNotEmpty() && gold.text(R.id.default_monthly_price).isNotEmpty() }

        // Prices come from micros divided by 1,000,000: 120,000,000,000 gives 120,000, and
        // 12,000,000,000 gives 12,000.
        assertEquals("120,000원", gold.text(R.id.annual_total_price))
        // 120,000 / 12 = 10,000 a month.
        assertEquals("Only 10,000원 a month", gold.text(R.id.annual_in_monthly_price))
        assertEquals("12,000원", gold.text(R.id.default_monthly_price))
        // The monthly plan over a year: 12,000 × 12 = 144,000.
        assertEquals("144,000원 / year", gold.text(R.id.change_to_annual_prev_total_price))
        // (144,000 − 120,000) / 144,000 = 16.67%, shown as 16, so the percentage is cut down
        // rather than rounded.
        assertEquals("Switch to annual and save 16%", gold.text(R.id.change_to_annual_title))

        // The annual plan is still selected, so this buys annual.
        gold.requireViewById<View>(R.id.purchase_button).performClick()
        // The purchase result is sent only once the flow has started and the loading view shows.
        idleUntil { gold.shown(R.id.loading_view) }
        app.billingLifecycle.onPurchasesUpdated(ok(), mutableListOf(Purchase(
            """{"orderId":"o1","packageName":"${app.packageName}","productId":"mojitto.gold.test","purchaseTime":${System.currentTimeMillis()},""" +
                """"purchaseState":0,"purchaseToken":"bought","acknowledged":true,"autoRenewing":true}""", "signature"
        )))
        idleUntil { gold.text(R.id.gold_message).startsWith("Annual") }
        assertEquals("Welcome to Annual membership!", texts(gold.supportFragmentManager.findFragmentByTag("goldUpdatePopup")!!.requireView()).first())

        // Bought today, so the end date is one year from today.
        assertEquals("Annual Gold until ${dot(LocalDate.now().plusYears(1))}", gold.text(R.id.gold_message))
        assertFalse(gold.shown(R.id.purchase_button_group))
    }
}
