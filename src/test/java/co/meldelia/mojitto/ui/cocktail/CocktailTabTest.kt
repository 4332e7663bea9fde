/*
 * Checks the cocktail tab of MainActivity: a month's shaken days shown as a list, switching months
 * through MainViewModel, and the empty state. Rows go straight into the database through
 * DatabaseModule, the app is started with AppDriver, and the tab is picked on the bottom
 * navigation. waitFor then turns the main looper until the expected texts or views appear. shown
 * walks the whole window tree to find visible views by id, so duplicates across fragments are
 * counted.
 */
package co.meldelia.mojitto.ui.cocktail

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di.DatabaseModule
import co.meldelia.mojitto.AppDriver
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.main.MainViewModel
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class CocktailTabTest {
    private val app = RuntimeEnvironment.getApplication() as MojittoApp
    private val today = LocalDate.now()
    private val todayKey = today.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
    /**
     * First day of the previous month: from 2024-03-15 it gives 2024-02-01.
     */
    private val lastMonth = today.withDayOfMonth(1).minusMonths(1)

    /**
     * Depth-first list of a view and all its descendants, with the root first.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * isShown also needs every ancestor to be visible, so views of hidden pages or tabs drop out.
     */
    private fun shown(main: MainActivity, id: Int) = views(main.window.decorView).filter { it.id == id && it.isShown }

    /**
     * Up to 50 rounds of main-looper idling with 20 ms pauses. It returns quietly if done() never
     * holds, leaving the failure to the assertions after it.
     */
    private fun waitFor(driver: AppDriver, done: () -> Boolean) {
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun cocktailTabListsTheMonthsShakenDaysAndOpensADaysResult() {
        runBlocking {
            val dao = DatabaseModule.provideDatabase(app, DatabaseModule.provideConverters(DatabaseModule.provideMoshi())).dailyTorneRenDao()
            // Five emojis on today's row, for which the list is expected to show "+2".
            dao.insertDailyTorneRen(DailyTorneRenEntity(todayKey, isTorneRen = true, cocktailId = CocktailType.Negroni.cocktailId,
                story = Story("Rainy day", "", emptyList()),
                emojiList = (1..5).map { DailyEmoji(it, it) }))
            dao.insertDailyTorneRen(DailyTorneRenEntity(lastMonth.format(DateTimeFormatter.ofPattern("yyyyMMdd")), isTorneRen = true, cocktailId = CocktailType.Mojito.cocktailId))
        }
        app.prefs.tutorialShowed = true
        // Marked as shown today, as in the calendar tests, so the popup stays out of the way of
        // the taps.
        app.prefs.dateChangedPopupShownDate = todayKey
        val driver = AppDriver()
        val main = driver.launch() as MainActivity
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_cocktail
        val negroni = app.getString(CocktailType.Negroni.nameRes)
        waitFor(driver) { negroni in driver.texts() }

        val texts = driver.texts()
        // The texts go into the failure message, to show what was on screen instead.
        assertTrue(texts.toString(), texts.containsAll(listOf(today.dayOfMonth.toString(), negroni, "Rainy day", "+2")))

        // single() also checks that exactly one cocktail list is visible.
        val list = shown(main, R.id.cocktail_list).single() as RecyclerView
        // Row 0 is today's, the only shaken day of this month.
        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(TorneRenResultActivity::class.java.name, started.component!!.className)
        assertEquals(todayKey, started.getStringExtra("shakeResultDay"))

        // The month before lists its own cocktail only.
        ViewModelProvider(main)[MainViewModel::class.java].setSelectedDate(lastMonth)
        val mojito = app.getString(CocktailType.Mojito.nameRes)
        waitFor(driver) { mojito in driver.texts() }
        assertTrue(mojito in driver.texts())
        // Today's Negroni is gone once the other month is selected.
        assertFalse(negroni in driver.texts())
    }

    @Test
    fun monthsWithoutShakesShowTheEmptyStateButOnlyTheCurrentMonthOffersAShake() {
        app.prefs.tutorialShowed = true
        val driver = AppDriver()
        val main = driver.launch() as MainActivity
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_cocktail
        waitFor(driver) { shown(main, R.id.empty_group).isNotEmpty() }
        // The current month's empty state offers exactly one shake button.
        assertEquals(1, shown(main, R.id.empty_get_cocktail).size)

        ViewModelProvider(main)[MainViewModel::class.java].setSelectedDate(today.withDayOfMonth(1).minusMonths(1))
        // Waits for the shake button to go while the empty state stays.
        waitFor(driver) { shown(main, R.id.empty_get_cocktail).isEmpty() && shown(main, R.id.empty_group).isNotEmpty() }
        assertTrue(shown(main, R.id.empty_group).isNotEmpty())
        assertFalse(shown(main, R.id.empty_get_cocktail).isNotEmpty())
    }
}
