/*
 * Builds a Robolectric database and its purchase DAO, then reads the Gold user type three ways: a
 * one-shot suspend call, the first value of a flow, and LiveData observed over time. Purchases are
 * inserted and deleted directly through the DAO. The DebugPrefs flags decide the type only while
 * force control is on, and then they even turn a stored ANNUAL purchase into NONE.
 */
package app.gold

import app.di.DatabaseModule
import app.prefs2.DebugPrefsImpl
import app.subscription.GoldUserType
import co.meldelia.mojitto.common.db.table.PurchaseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The Gold user type read from purchase_info, and the developer override. */
@RunWith(RobolectricTestRunner::class)
class GoldUserTypeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dao = DatabaseModule.provideDatabase(
        context, DatabaseModule.provideConverters(DatabaseModule.provideMoshi())
    ).purchaseDao()
    private val debugPrefs = DebugPrefsImpl(context)

    /**
     * Both helpers block, so each assertion sees the value at that moment; the flow helper takes
     * only its first emission.
     */
    private fun oneTime() = runBlocking { GetOneTimeGoldUserTypeUseCaseImpl(debugPrefs, dao, Dispatchers.IO)() }
    private fun flow() = runBlocking { GetRealTimeGoldUserTypeFlowUseCaseImpl(debugPrefs, dao)().first() }

    @Test
    fun withoutAPurchaseRowTheUserIsNotGoldAndAStoredRowMakesThemGold() {
        assertEquals(GoldUserType.NONE, oneTime())
        assertEquals(GoldUserType.NONE, flow())

        runBlocking { dao.insertPurchase(PurchaseInfo(1_000L, "token-m", "MONTHLY")) }
        assertEquals(GoldUserType.MONTHLY, oneTime())
        assertEquals(GoldUserType.MONTHLY, flow())

        // Clearing first leaves a single row, so the result cannot depend on which of two rows is
        // read.
        runBlocking { dao.deleteAll(); dao.insertPurchase(PurchaseInfo(2_000L, "token-a", "ANNUAL")) }
        assertEquals(GoldUserType.ANNUAL, oneTime())
        assertEquals(GoldUserType.ANNUAL, flow())
    }

    @Test
    fun theLiveTypeFollowsThePurchaseRowAsItIsStoredAndCleared() {
        val seen = mutableListOf<GoldUserType>()
        // observeForever needs no lifecycle owner, and LiveData delivers on the main looper, which
        // waitFor idles.
        GetRealTimeGoldUserTypeUseCaseImpl(debugPrefs, dao)().observeForever { seen += it }
        // Polls up to 50 times, 20 ms apart (about one second), idling the main looper each time;
        // it returns as soon as the latest value matches and does not fail on timeout, so the
        // final assertion catches a miss.
        fun waitFor(type: GoldUserType) = repeat(50) {
            ShadowLooper.idleMainLooper()
            if (seen.lastOrNull() == type) return
            Thread.sleep(20)
        }

        waitFor(GoldUserType.NONE)
        runBlocking { dao.insertPurchase(PurchaseInfo(1_000L, "token-a", "ANNUAL")) }
        waitFor(GoldUserType.ANNUAL)
        runBlocking { dao.deleteAll() }
        waitFor(GoldUserType.NONE)

        // Repeated deliveries of the same value are collapsed, so only the changes are compared.
        assertEquals(listOf(GoldUserType.NONE, GoldUserType.ANNUAL, GoldUserType.NONE), seen.distinctUntilChanged())
    }

    @Test
    fun theDebugOverrideAppliesOnlyWhileForceGoldControlIsOn() {
        debugPrefs.setEnableAnnualGoldUser(true)
        // The annual flag alone changes nothing while force control is off.
        assertEquals(GoldUserType.NONE, oneTime())
        assertEquals(GoldUserType.NONE, flow())

        debugPrefs.setEnableForceGoldControl(true)
        assertEquals(GoldUserType.ANNUAL, oneTime())
        assertEquals(GoldUserType.ANNUAL, flow())
        // The LiveData already holds ANNUAL right after it is created, before any observer or
        // looper run.
        assertEquals(GoldUserType.ANNUAL, GetRealTimeGoldUserTypeUseCaseImpl(debugPrefs, dao)().value)

        debugPrefs.setEnableAnnualGoldUser(false)
        debugPrefs.setEnableMonthlyGoldUser(true)
        assertEquals(GoldUserType.MONTHLY, oneTime())

        // With force on and neither flag, a stored purchase is overridden to NONE.
        debugPrefs.setEnableMonthlyGoldUser(false)
        runBlocking { dao.insertPurchase(PurchaseInfo(1_000L, "token-a", "ANNUAL")) }
        assertEquals(GoldUserType.NONE, oneTime())

        debugPrefs.setEnableForceGoldControl(false)
        assertEquals(GoldUserType.ANNUAL, oneTime())
    }

    /**
     * Keeps an element only when it differs from the one before it; for example, NONE, NONE,
     * ANNUAL gives NONE, ANNUAL.
     */
    private fun <T> List<T>.distinctUntilChanged() = filterIndexed { i, v -> i == 0 || this[i - 1] != v }
}
