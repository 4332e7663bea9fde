/*
 * Drives TorneRenResultActivity under Robolectric over a fixed set of March 2024 days in the real
 * database. The seeded days are the 12th (Negroni), the 10th (Mojito) and the 14th, which has no
 * cocktail yet. The launch helper writes these rows, starts the screen on one day and waits until
 * that day's pager page shows text. The tests then swipe, write stories through a simulated
 * result, share, delete and check the gold nudge, reading fragments by tag and the DAO directly.
 * The story and delete flows sleep past a 300 ms tap throttle first, so earlier taps in the same
 * test are not dropped.
 */
package co.meldelia.mojitto.ui.torneren.result

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.DatabaseModule
import co.meldelia.mojitto.AppDriver
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.common.db.table.PurchaseInfo
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.common.model.EmojiType
import co.meldelia.mojitto.ui.gold.GoldActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import storyresult.StoryViewHolder
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

// A tall screen, so every row of a result page is laid out.
@Config(qualifiers = "w400dp-h2400dp")
@RunWith(RobolectricTestRunner::class)
class TorneRenResultActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MojittoApp
    /**
     * Kept separately from dao because the gold test also writes a purchase through purchaseDao.
     */
    private val database by lazy { DatabaseModule.provideDatabase(app, DatabaseModule.provideConverters(DatabaseModule.provideMoshi())) }
    private val dao by lazy { database.dailyTorneRenDao() }

    private fun idleUntil(done: () -> Boolean = { false }) {
        repeat(50) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Stores two made days of March 2024 (Negroni on the 12th, then Mojito on the 10th) and opens the result of [day]. */
    private fun open(day: String = "20240312"): TorneRenResultActivity = launch(day).get()

    private fun launch(day: String): ActivityController<TorneRenResultActivity> {
        runBlocking {
            // Inserts overwrite or add the same three rows on each launch, so a test can open a
            // second screen over the same data.
            dao.insertDailyTorneRen(DailyTorneRenEntity("20240312", isTorneRen = true, cocktailId = CocktailType.Negroni.cocktailId,
                emojiList = listOf(DailyEmoji(EmojiType.Sad.emojiId, 1, listOf(1)))))
            dao.insertDailyTorneRen(DailyTorneRenEntity("20240310", isTorneRen = true, cocktailId = CocktailType.Mojito.cocktailId,
                emojiList = listOf(DailyEmoji(EmojiType.Happy.emojiId, 2, listOf(1, 2)))))
            // Not made yet: no result page
            dao.insertDailyTorneRen(DailyTorneRenEntity("20240314", emojiList = listOf(DailyEmoji(EmojiType.Sad.emojiId, 1, listOf(1)))))
        }
        val intent = Intent(app, TorneRenResultActivity::class.java).putExtra("shakeResultDay", day)
        val controller = Robolectric.buildActivity(TorneRenResultActivity::class.java, intent).setup()
        // A page fragment is found by "f" plus the day, for example "f20240312". The launch counts
        // as ready once that page has any text.
        idleUntil { page(controller.get(), day)?.view?.let { texts(it).isNotEmpty() } == true }
        return controller
    }

    private fun pager(activity: TorneRenResultActivity) = activity.requireViewById<ViewPager2>(R.id.shake_it_result_view_pager)
    private fun shownDay(activity: TorneRenResultActivity) = activity.requireViewById<android.widget.TextView>(R.id.shake_day).text.toString()
    private fun page(activity: TorneRenResultActivity, day: String) = activity.supportFragmentManager.findFragmentByTag("f$day")
    /**
     * AppDriver().texts collects the texts shown under a view; the tests check names and stories
     * by membership in it.
     */
    private fun texts(view: View) = AppDriver().texts(view)
    private fun dialog(activity: TorneRenResultActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    private fun storedDays() = runBlocking { dao.getMonthlyTorneRen("2024-03-01") }.map { it.date }

    /**
     * Reads every stored March day, made or not, for example 20240310, 20240312 and 20240314.
     */
    @Test
    fun theResultShowsTheDaysCocktailAndSwipingBrowsesTheMonthsMadeDays() {
        val activity = open()
        assertEquals("2024.03.12", shownDay(activity))
        // Only the two made days get pages, ordered 10th then 12th, so the 12th opens at index 1.
        assertEquals(2, pager(activity).adapter!!.itemCount)
        assertEquals(1, pager(activity).currentItem)
        assertTrue(app.getString(CocktailType.Negroni.nameRes) in texts(page(activity, "20240312")!!.requireView()))

        // First time with more than one page: the swipe tutorial, which goes away for good.
        val tutorial = activity.requireViewById<View>(R.id.tutorial_container)
        assertEquals(View.VISIBLE, tutorial.visibility)
        activity.requireViewById<View>(R.id.tutorial_confirm_button).performClick()
        assertEquals(View.GONE, tutorial.visibility)
        // The dismissal is kept in prefs, so later launches do not show the tutorial.
        assertTrue(app.prefs.resultTutorialShowed)

        pager(activity).setCurrentItem(0, false)
        idleUntil { page(activity, "20240310")?.view != null }
        assertEquals("2024.03.10", shownDay(activity))
        assertTrue(app.getString(CocktailType.Mojito.nameRes) in texts(page(activity, "20240310")!!.requireView()))
    }

    /** Opens the story screen from the 12th's page, stores [story] as it would and hands it back; returns the request. */
    private fun writeStory(activity: TorneRenResultActivity, story: Story): Intent {
        // The app's tap throttle reads the real clock: a second tap within 300 ms is dropped.
        Thread.sleep(310)
        page(activity, "20240312")!!.requireView().requireViewById<View>(R.id.story_header).performClick()
        idleUntil()
        // The story screen is only requested, not run. The test writes the story itself and
        // returns RESULT_OK with "storyExtra", as that screen would.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Stores the story before delivering the result, so a page that reloads from the database
        // sees it.
        runBlocking { dao.insertDailyTorneRen(dao.getDailyTorneRenOnce("20240312")!!.copy(story = story)) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("storyExtra", story))
        return request.intent
    }

    @Test
    fun aStoryWrittenFromTheResultStaysOnItsPageAfterRecreation() {
        val controller = launch("20240312")
        val request = writeStory(controller.get(), Story("Rainy", "a long walk"))
        // The story screen is told which day it writes for through "storyDate".
        assertEquals("20240312", request.getStringExtra("storyDate"))
        idleUntil { "Rainy" in texts(page(controller.get(), "20240312")!!.requireView()) }

        // Recreation rebuilds the activity and its pages, so the story must come back from
        // storage, not from the delivered result.
        controller.recreate()
        idleUntil { page(controller.get(), "20240312")?.view?.let { texts(it).isNotEmpty() } == true }
        assertTrue("Rainy" in texts(page(controller.get(), "20240312")!!.requireView()))
    }

    @Test
    fun aStoryWhosePhotosAreChangedAgainShowsItsNewPhoto() {
        val activity = open()
        // Each rewrite replaces the 12th's story with a new photo list and lets the page rebind.
        fun writeStory(vararg images: String) {
            writeStory(activity, Story("Rainy", imageList = images.toList()))
            idleUntil()
        }
        writeStory("a.jpg", "b.jpg")
        writeStory("b.jpg")
        // The page reuses a story row that showed the first photos.
        writeStory("c.jpg")

        // ViewPager2 holds its pages in a RecyclerView as child 0; position 0 is the first photo.
        val photos = page(activity, "20240312")!!.requireView().requireViewById<ViewPager2>(R.id.story_images_view_pager).getChildAt(0) as RecyclerView
        val firstPhoto = (photos.findViewHolderForAdapterPosition(0) as StoryViewHolder.ImageViewHolder).binding.image
        // Glide keeps the request, which names the picture it loads, on the view.
        val loading = firstPhoto.getTag(R.id.glide_custom_view_target_tag).toString()
        // After the lists a,b then b then c, the first photo must load c.jpg, not a photo kept
        // from an earlier bind.
        assertTrue(loading, "c.jpg" in loading)
    }

    @Test
    fun sharingSendsThePictureOfTheResultThroughTheChooser() {
        val activity = open()
        activity.requireViewById<View>(R.id.share_button).performClick()
        idleUntil { dialog(activity, "shareTorneRenDialog")?.view != null }
        val share = dialog(activity, "shareTorneRenDialog")!!
        val negroni = app.getString(CocktailType.Negroni.nameRes)
        assertEquals(negroni, share.requireView().requireViewById<android.widget.TextView>(R.id.cocktail_name).text.toString())

        share.requireView().requireViewById<View>(R.id.share_button).performClick()
        idleUntil()

        // The chooser may be started from the activity or from the application context, so both
        // are checked.
        val chooser = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        // The shared text ends with the cocktail's name, and the picture goes as a content URI
        // under the app's provider authority.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(negroni))
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("co.meldelia.mojitto.provider", uri.authority)
        // The JPEG is written under filesDir/mojittoShares before sending, and must not be empty.
        assertTrue(File(File(app.filesDir, "mojittoShares"), "shareTorneRen.jpg").length() > 0)

        // The chooser reports the picked app; closing afterwards must not trip over the receiver.
        app.sendBroadcast(Intent("co.meldelia.mojitto.ui.torneren.result.SHARE_ACTION").setPackage(app.packageName)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share")))
        idleUntil()
        share.requireView().requireViewById<View>(R.id.close_btn).performClick()
        // After the broadcast, closing removes the dialog while the screen itself stays open.
        idleUntil { dialog(activity, "shareTorneRenDialog") == null }
        assertNull(dialog(activity, "shareTorneRenDialog"))
        assertFalse(activity.isFinishing)
    }

    private fun deleteShownDay(activity: TorneRenResultActivity) {
        // The app's tap throttle reads the real clock: a second tap within 300 ms is dropped.
        Thread.sleep(310)
        // Opens the more menu, picks delete, confirms, then waits until both dialogs have closed.
        activity.requireViewById<View>(R.id.detail_more_button).performClick()
        idleUntil { dialog(activity, "detailMoreDialog")?.view != null }
        dialog(activity, "detailMoreDialog")!!.requireView().requireViewById<View>(R.id.delete_button).performClick()
        idleUntil { dialog(activity, "deleteTorneRen")?.view != null }
        dialog(activity, "deleteTorneRen")!!.requireView().requireViewById<View>(R.id.popup_yes_btn).performClick()
        idleUntil { dialog(activity, "detailMoreDialog") == null && dialog(activity, "deleteTorneRen") == null }
    }

    @Test
    fun deletingADayRemovesItAndShowsTheNextAndTheLastOneClosesTheScreen() {
        val activity = open()
        deleteShownDay(activity)
        idleUntil { "20240312" !in storedDays() }

        // The 14th survives because only the shown day is deleted; it never had a page.
        assertEquals(listOf("20240310", "20240314"), storedDays())
        // One made day remains, so the pager shrinks to one page and moves to the 10th.
        assertEquals(1, pager(activity).adapter!!.itemCount)
        assertEquals("2024.03.10", shownDay(activity))
        assertFalse(activity.isFinishing)

        deleteShownDay(activity)
        // Deleting the last made day closes the screen, while the not-yet-made 14th stays stored.
        idleUntil { activity.isFinishing }
        assertEquals(listOf("20240314"), storedDays())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFreeUserSeesTheGoldNudgeWhichOpensGoldOrClosesForAWeek() {
        val activity = open()
        // A free user's page shows the nudge with its close icon and no detailed ingredients.
        val page = page(activity, "20240312")!!.requireView()
        assertNotNull(page.findViewById<View>(R.id.ic_close))
        assertNull(page.findViewById<View>(R.id.detail_ingredients))

        // The tap goes to the nudge text's parent, which carries the click.
        page.requireViewById<View>(R.id.nudge_text).let { (it.parent as View).performClick() }
        idleUntil()
        assertEquals(GoldActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        page.requireViewById<View>(R.id.ic_close).performClick()
        idleUntil { page.findViewById<View>(R.id.ic_close) == null }
        assertNull(page.findViewById<View>(R.id.ic_close))
        // Closing stores today's key, and later pages use it to hide the nudge.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")), app.prefs.resultGoldNudgeShownDate)

        // A second screen on the 10th, opened the same day, must show no nudge.
        val again = open("20240310")
        assertNull(page(again, "20240310")!!.requireView().findViewById<View>(R.id.ic_close))
    }

    @Test
    fun aGoldUserSeesTheDetailedIngredientsAndNoNudge() {
        // A purchase row makes the user gold; its state is read as the page loads, so the test
        // waits for the detailed ingredients.
        runBlocking { database.purchaseDao().insertPurchase(PurchaseInfo(System.currentTimeMillis(), "token", "ANNUAL")) }
        val activity = open()
        idleUntil { page(activity, "20240312")!!.requireView().findViewById<View>(R.id.detail_ingredients) != null }
        val page = page(activity, "20240312")!!.requireView()
        assertNotNull(page.findViewById<View>(R.id.detail_ingredients))
        assertNull(page.findViewById<View>(R.id.ic_close))
    }
}
