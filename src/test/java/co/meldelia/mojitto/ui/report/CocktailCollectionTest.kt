/*
 * Robolectric tests that drive the cocktail collection screen from the outside. Each test builds
 * the activity from an intent that carries a list of shaken cocktails, lets the main looper run so
 * the screen can load, then reads the grid cells, the collected-count comment and the Gold nudge.
 * The first test checks cell order, counts and the info dialog, and the other two check how Gold
 * status changes what a tap does. Gold status comes from a purchase row in the app database, so
 * that row must be inserted before open is called.
 */
package co.meldelia.mojitto.ui.report

import android.content.Intent
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.di.DatabaseModule
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.PurchaseInfo
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.gold.GoldActivity
import co.meldelia.mojitto.ui.report.cocktail.collection.CocktailCollectionActivity
import co.meldelia.mojitto.ui.report.cocktail.collection.CocktailInfoDialog
import co.meldelia.mojitto.ui.report.model.ReportInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CocktailCollectionTest {
    /**
     * The application Robolectric creates for each test; its prefs hold the nudge date that the
     * second test reads back.
     */
    private val app = RuntimeEnvironment.getApplication() as MojittoApp

    /**
     * The given ShookCocktail values go into the intent under "shookCocktailList"; with no
     * arguments the list is empty.
     */
    private fun open(vararg shook: ReportInfo.ShookCocktail): CocktailCollectionActivity {
        val intent = Intent(app, CocktailCollectionActivity::class.java)
            .putParcelableArrayListExtra("shookCocktailList", arrayListOf(*shook))
        // setup() takes the activity through create, start and resume before any looper time
        // passes.
        val activity = Robolectric.buildActivity(CocktailCollectionActivity::class.java, intent).setup().get()
        // Twenty rounds of 100 ms of looper time plus a 20 ms real sleep give background work
        // about 2 s of simulated time and 400 ms of wall time to post its results before the grid
        // is read.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        return activity
    }

    /**
     * Returns the name text of each laid-out grid child in layout order; cells the RecyclerView
     * has not laid out are not included.
     */
    private fun cells(activity: CocktailCollectionActivity): List<String> {
        val grid = activity.requireViewById<RecyclerView>(R.id.cocktail_grid_list)
        return (0 until grid.childCount).map { grid.getChildAt(it).requireViewById<TextView>(R.id.cocktail_name).text.toString() }
    }

    @Test
    fun collectionShowsShakenCocktailsThenNewOnesAndHowManyWereCollected() {
        // Mojito was shaken three times and Sangria once.
        val activity = open(ReportInfo.ShookCocktail(CocktailType.Mojito, 3), ReportInfo.ShookCocktail(CocktailType.Sangria, 1))

        // Mojito and Sangria were shaken; Virgin Mojito, new and not shaken, fills the third cell.
        assertEquals(listOf(CocktailType.Mojito, CocktailType.Sangria, CocktailType.VirginMojito).map { app.getString(it.nameRes) },
            cells(activity))
        // Two of the three collectable kinds appear in the list passed in.
        assertEquals("2 of 3 cocktails collected",
            activity.requireViewById<TextView>(R.id.collection_comment).text.toString())
        val grid = activity.requireViewById<RecyclerView>(R.id.cocktail_grid_list)
        // The first cell's count is Mojito's 3 followed by the unit string.
        assertEquals("3${app.getString(R.string.unit_gae)}", grid.getChildAt(0).requireViewById<TextView>(R.id.cocktail_count).text.toString())

        // Tapping the Mojito cell shows the dialog under the tag "cocktailInfoDialog"; idling lets
        // the fragment transaction commit so the dialog's view exists.
        grid.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("cocktailInfoDialog") as CocktailInfoDialog
        val view = dialog.requireView()
        assertEquals(app.getString(CocktailType.Mojito.nameRes), view.requireViewById<TextView>(R.id.cocktail_name).text.toString())
        assertEquals("10%", view.requireViewById<TextView>(R.id.abv_value).text.toString())
        // Ingredients are shown in their listed order, joined with a comma and a space.
        assertEquals(CocktailType.Mojito.ingredientsIdList.joinToString(", ") { app.getString(it.ingredientId) },
            view.requireViewById<TextView>(R.id.ingredients_value).text.toString())
    }

    @Test
    fun nonGoldUserSeesTheGoldNudgeUntilClosingItAndGoldCocktailsLeadToGold() {
        // Only Mojito was shaken and no purchase row exists, so the user is not Gold.
        val activity = open(ReportInfo.ShookCocktail(CocktailType.Mojito, 1))
        val nudge = activity.requireViewById<android.view.View>(R.id.gold_nudge)
        assertTrue(nudge.isVisible)

        // Sangria is a Gold cocktail not yet shaken: tapping it offers Gold.
        val grid = activity.requireViewById<RecyclerView>(R.id.cocktail_grid_list)
        (0 until grid.childCount).map(grid::getChildAt)
            .first { it.requireViewById<TextView>(R.id.cocktail_name).text == app.getString(CocktailType.Sangria.nameRes) }
            .performClick()
        // For a Gold cocktail the tap starts GoldActivity instead of showing the info dialog.
        assertEquals(GoldActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The 400 ms of looper time lets delayed work on the nudge run before its close button is
        // tapped.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        nudge.requireViewById<android.view.View>(R.id.ic_close).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(nudge.isVisible)
        // Closing the nudge stores today's date as yyyyMMdd in prefs, and the next open compares
        // against that value.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")), app.prefs.cocktailCollectionMonthGoldNudgeShownDate)

        // Closed today, the nudge stays away on the next visits for a week.
        assertFalse(open().requireViewById<android.view.View>(R.id.gold_nudge).isVisible)
    }

    @Test
    fun goldUserGetsNoNudgeAndNoGoldOffer() {
        // The database is built with the same DatabaseModule factories the app uses, so the screen
        // sees the purchase row.
        val db = DatabaseModule.provideDatabase(app, DatabaseModule.provideConverters(DatabaseModule.provideMoshi()))
        // An "ANNUAL" purchase stamped with the current time makes the user Gold for the screen
        // opened next.
        runBlocking { db.purchaseDao().insertPurchase(PurchaseInfo(System.currentTimeMillis(), "token", "ANNUAL")) }

        // With no shaken cocktails, every cell is a kind that has not been shaken.
        val activity = open()
        assertFalse(activity.requireViewById<android.view.View>(R.id.gold_nudge).isVisible)
        val grid = activity.requireViewById<RecyclerView>(R.id.cocktail_grid_list)
        (0 until grid.childCount).forEach { grid.getChildAt(it).performClick() }
        // None of the taps started an activity, so no Gold offer was made.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
