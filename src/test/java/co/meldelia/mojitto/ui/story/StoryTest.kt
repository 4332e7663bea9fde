/*
 * Robolectric tests for the story editor, the image viewer it opens, and the story preview on the
 * record screen. A story belongs to a day's row in the daily TorneRen table keyed by yyyyMMdd.
 * StoryActivity is opened with StoryContract's intent for a date, loads that row, and on save
 * writes the story back and returns it as its result. Image names in a story are file names inside
 * app.mojittoImageFolder, so the tests create those files before the screen reads them. Loading
 * and saving run off the main thread, so each step is followed by settle.
 */
package co.meldelia.mojitto.ui.story

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.DatabaseModule
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.common.db.table.PurchaseInfo
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts.mojittoImageFolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import torneren.TorneRenStoryFragment

@RunWith(RobolectricTestRunner::class)
class StoryTest {
    private val app = RuntimeEnvironment.getApplication() as MojittoApp
    private val database by lazy { DatabaseModule.provideDatabase(app, DatabaseModule.provideConverters(DatabaseModule.provideMoshi())) }
    private val dao by lazy { database.dailyTorneRenDao() }

    /**
     * Uses the same contract a caller would, so the intent extras match. settle { false } waits
     * the full polling time so the row has loaded.
     */
    private fun open(date: String) =
        Robolectric.buildActivity(StoryActivity::class.java, StoryActivity.StoryContract().createIntent(app, date)).setup().get()
            .also { settle { false } }

    /**
     * Runs up to 50 rounds of 100 ms of looper time and a 20 ms sleep, returns early once done
     * holds, and returns without failing after the last round.
     */
    private fun settle(done: () -> Boolean) {
        repeat(50) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun writingAStoryKeepsTheDaysCocktailAndReturnsTheStory() {
        // Emoji id 3 with count 2 and times 600 and 700; the story save must leave these
        // unchanged.
        val emojis = listOf(DailyEmoji(3, 2, listOf(600, 700)))
        // The listed image must exist in the image folder for the screen to load it.
        File(app.mojittoImageFolder.apply { mkdirs() }, "20240315_a.jpg").writeText("x")
        runBlocking { dao.insertDailyTorneRen(DailyTorneRenEntity("20240315", isTorneRen = true, cocktailId = 4, story = Story("Old title", imageList = listOf("20240315_a.jpg")), emojiList = emojis)) }
        val story = open("20240315")
        val title = story.requireViewById<EditText>(R.id.story_title)
        assertEquals("Old title", title.text.toString())
        // For a day that already has a story, the header uses story_title2.
        assertEquals(app.getString(R.string.story_title2), story.requireViewById<TextView>(R.id.story_header).text.toString())

        story.requireViewById<EditText>(R.id.story_content).setText("A long walk")
        story.requireViewById<android.view.View>(R.id.save_button).performClick()
        // Saving runs in the background, so this polls until the activity finishes.
        settle { story.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(story).resultCode)
        val expected = Story("Old title", "A long walk", listOf("20240315_a.jpg"))
        // The contract's parseResult turns the result intent back into the Story: the title and
        // image are kept and the content is added.
        assertEquals(expected, StoryActivity.StoryContract().parseResult(Activity.RESULT_OK, shadowOf(story).resultIntent))
        // The save changes only the story; isTorneRen, the cocktail and the emojis of the row stay
        // as inserted.
        assertEquals(DailyTorneRenEntity("20240315", isTorneRen = true, cocktailId = 4, story = expected, emojiList = emojis),
            runBlocking { dao.getDailyTorneRenOnce("20240315") })

        // Reopening shows the saved story.
        val again = open("20240315")
        assertEquals("Old title", again.requireViewById<EditText>(R.id.story_title).text.toString())
        assertEquals("A long walk", again.requireViewById<EditText>(R.id.story_content).text.toString())
        assertEquals(1, again.requireViewById<RecyclerView>(R.id.image_list).adapter!!.itemCount)

        // The record screen's story tab previews it for a Gold user.
        runBlocking { database.purchaseDao().insertPurchase(PurchaseInfo(System.currentTimeMillis(), "token", "ANNUAL")) }
        // The record screen is opened for the same day through "shakeDay".
        val record = Robolectric.buildActivity(TorneRenActivity::class.java, Intent(app, TorneRenActivity::class.java).putExtra("shakeDay", "20240315")).setup().get()
        // Page 1 of the pager is the story tab; passing false selects it at once without a smooth
        // scroll.
        record.binding.tabViewPager.setCurrentItem(1, false)
        // Returns the preview fragment's view, or null until the pager has created the fragment.
        fun preview() = record.supportFragmentManager.fragments.filterIsInstance<TorneRenStoryFragment>().singleOrNull()?.view
        settle { preview()?.requireViewById<TextView>(R.id.story_title)?.text?.toString() == "Old title" }
        val preview = preview()!!
        assertEquals("Old title", preview.requireViewById<TextView>(R.id.story_title).text.toString())
        assertEquals("A long walk", preview.requireViewById<TextView>(R.id.story_content).text.toString())
        assertEquals(1, preview.requireViewById<RecyclerView>(R.id.image_list).adapter!!.itemCount)
        // When a story exists, the bottom button offers to continue it.
        assertEquals(app.getString(R.string.emoji_continuestory), preview.requireViewById<TextView>(R.id.bottom_button).text.toString())
    }

    @Test
    fun titleStaysOneLineAndTheCountSkipsSurroundingSpaces() {
        // This day has no row, so the editor starts empty.
        val story = open("20240316")
        story.requireViewById<EditText>(R.id.story_title).setText(" Sun\nny ")
        story.requireViewById<EditText>(R.id.story_content).setText("abc\n")
        // The line break is dropped and the spaces kept: " Sun\nny " becomes " Sunny ".
        assertEquals(" Sunny ", story.requireViewById<EditText>(R.id.story_title).text.toString())
        // The count is 8: "Sunny" has 5 characters and "abc" has 3, while the surrounding spaces
        // and the content's trailing newline are not counted.
        assertEquals("8", story.requireViewById<TextView>(R.id.story_total_length).text.toString())
    }

    @Test
    fun pickedPhotosAreCappedAtTenWithoutGoldAndStoredInTheImageFolder() {
        val story = open("20240317")
        // The image button starts a picker for a result.
        story.requireViewById<android.view.View>(R.id.story_image_button).performClick()
        val pick = shadowOf(story).nextStartedActivityForResult
        assertNotNull(pick)

        // Twelve readable files in the cache folder, each holding "img" and its index, which is
        // two more than the limit.
        val uris = (0 until 12).map { i -> Uri.fromFile(File(app.cacheDir, "pick$i.jpg").apply { writeText("img$i") }) }
        val data = Intent().apply {
            // ClipData carries several URIs: the first through newRawUri and the other eleven as
            // added items.
            clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
        // Delivers the picked URIs as though the picker had returned them.
        shadowOf(story).receiveResult(pick.intent, Activity.RESULT_OK, data)
        settle { false }

        val images = story.requireViewById<RecyclerView>(R.id.image_list)
        // Only ten photos are kept for a user without Gold.
        assertEquals(10, images.adapter!!.itemCount)
        assertNotNull(story.supportFragmentManager.findFragmentByTag("showNonGoldImageLimitPopup"))
        // At the limit the button offers Gold instead of the picker.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        story.requireViewById<android.view.View>(R.id.story_image_button).performClick()
        // This time no picker was started.
        assertNull(shadowOf(story).nextStartedActivityForResult)

        story.requireViewById<android.view.View>(R.id.save_button).performClick()
        settle { story.isFinishing }
        val stored = runBlocking { dao.getDailyTorneRenOnce("20240317") }!!.story.imageList
        assertEquals(10, stored.size)
        // Each stored name starts with the day key and an underscore, and its file in the image
        // folder holds the picked content, so the photos were copied out of the cache.
        assertTrue(stored.all { it.startsWith("20240317_") && File(app.mojittoImageFolder, it).readText().startsWith("img") })
    }

    @Test
    fun tappingAPhotoShowsItFullScreenAtItsPosition() {
        val uris = (0 until 3).map { Uri.fromFile(File(app.cacheDir, "v$it.jpg").apply { writeText("x") }) }
        // The row has only a story whose image list names the three files.
        runBlocking { dao.insertDailyTorneRen(DailyTorneRenEntity("20240318", story = Story(imageList = uris.map { it.lastPathSegment!! }))) }
        // The files are copied into the image folder under the same names so the screen can find
        // them.
        uris.forEach { File(it.path!!).copyTo(File(app.mojittoImageFolder.apply { mkdirs() }, it.lastPathSegment!!)) }
        val story = open("20240318")
        val images = story.requireViewById<RecyclerView>(R.id.image_list)
        assertEquals(3, images.adapter!!.itemCount)
        // Taps the second photo, at position 1.
        images.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val viewerIntent = shadowOf(story).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, viewerIntent.component!!.className)
        // The viewer is built from the intent the story screen sent.
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, viewerIntent).setup().get()
        ShadowLooper.idleMainLooper()
        // The indicator shows the 1-based position over the total, so position 1 of 3 reads "2 /
        // 3".
        assertEquals("2 / 3", viewer.requireViewById<TextView>(R.id.count_indicator).text.toString())

        // Without photos there is nothing to show.
        val empty = Robolectric.buildActivity(ImageViewerActivity::class.java, Intent(app, ImageViewerActivity::class.java)).setup().get()
        // An intent with no photos makes the viewer finish at once.
        assertTrue(empty.isFinishing)
    }
}
