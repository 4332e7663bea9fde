/*
 * Runs FileBackupRestoreActivity under Robolectric. The tests check that a backup is shared as a
 * .mojitto zip that restores the same days and images, that only .mojitto files are routed to the
 * screen, that invalid or unacceptable files are refused while the stored days stay untouched, and
 * that a loading dialog brought back by recreation is dismissed. backupFile writes hand-made zips
 * into the cache and returns FileProvider content Uris, as a file picker would. meta and day build
 * the JSON entries of that format, and open starts the screen with or without a file to restore.
 */
package co.meldelia.mojitto.ui.more.data

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.more.data.file.FileBackupRestoreActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class FileBackupRestoreTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A separate database instance, opened the same way as the app's, so the test sees what the
     * screen writes.
     */
    private val dao = backupTestDatabase().dailyTorneRenDao()
    /**
     * The app's photo folder; backups carry its files under mojittoImages/ in the zip.
     */
    private val images = File(app.filesDir, "mojittoImages")

    @Before
    fun forgetFileProviderRoots() {
        // FileProvider caches its roots in a static map, and each Robolectric test has a new data folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * march1 has a story photo and an emoji entry with two times, so a restore must bring back
     * nested lists and an image.
     */
    private val march1 = DailyTorneRenEntity(
        "20240301", isTorneRen = true, cocktailId = 1,
        story = Story("Beach", "Sunny", listOf("20240301_1.jpg")),
        emojiList = listOf(DailyEmoji(3, 2, listOf(600, 700)))
    )

    /** A .mojitto file (zip) in the shared backup folder, as a content Uri the way a picker hands it over. */
    private fun backupFile(name: String, entries: Map<String, String>): Uri {
        // Creates the mojittoBackup folder on first use; a repeated name overwrites the earlier
        // file.
        val file = File(app.cacheDir, "mojittoBackup/$name").apply { parentFile!!.mkdirs() }
        ZipOutputStream(file.outputStream()).use { zip ->
            entries.forEach { (entry, text) -> zip.putNextEntry(ZipEntry(entry)); zip.write(text.toByteArray()) }
        }
        // Served through FileProvider, so the screen reads the file by content Uri, not by path.
        return FileProvider.getUriForFile(app, "co.meldelia.mojitto.provider", file)
    }

    /**
     * totalDataCount is the number the confirm popup reports as records.
     */
    private fun meta(count: Int) = """{"backupDate":1709280000000,"totalDataCount":$count}"""

    /**
     * The date goes in unquoted, so both an Int and a yyyyMMdd string become a JSON number.
     */
    private fun day(date: Any, cocktailId: Int = 1, emojiId: Int = 3, images: String = "") =
        """{"date":$date,"isTorneRen":1,"cocktailId":$cocktailId,"story":{"title":"Beach","content":"","imageList":[$images]},"emojiList":[{"id":$emojiId,"count":2,"timeList":[600]}]}"""

    /**
     * A null Uri opens the plain backup screen; a Uri makes the screen treat it as a file to
     * restore right away.
     */
    private fun open(uri: Uri? = null) = Robolectric.buildActivity(
        FileBackupRestoreActivity::class.java, Intent(app, FileBackupRestoreActivity::class.java).setData(uri)
    ).setup().get().also { ShadowLooper.idleMainLooper() }

    private fun Activity.click(id: Int) {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        requireViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun backupSharesAMojittoFileThatRestoresTheDaysAndImagesThenOpensTheCalendar() = runBlocking {
        (app as MojittoApp).prefs.tutorialShowed = true
        val march2 = DailyTorneRenEntity("20240302", isTorneRen = true, cocktailId = 2,
            story = Story("Park", "", listOf("20240302_1.jpg")), emojiList = listOf(DailyEmoji(1, 1, listOf(100))))
        // The third day has only a date, so entities that are almost empty must survive the round
        // trip too.
        val days = listOf(march1, march2, DailyTorneRenEntity("20240303"))
        days.forEach { dao.insertDailyTorneRen(it) }
        images.mkdirs()
        File(images, "20240301_1.jpg").writeText("jpeg1")
        File(images, "20240302_1.jpg").writeText("jpeg2")
        val activity = open()

        activity.click(R.id.backup_button)
        var chooser: Intent? = null
        // The backup runs in the background; reading nextStartedActivity consumes it, so the
        // chooser is captured inside the poll.
        assertTrue(waitUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null })
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertTrue(uri.lastPathSegment!!.endsWith(".mojitto"))
        // generateSequence stops when nextEntry returns null after the last entry.
        val entries = ZipInputStream(app.contentResolver.openInputStream(uri)!!).use { zip -> generateSequence { zip.nextEntry }.map { it.name }.toSet() }
        // The metadata, all days, and each photo under its own entry.
        assertEquals(setOf("mojittoMetaData.json", "mojittoTotalData.json", "mojittoImages/20240301_1.jpg", "mojittoImages/20240302_1.jpg"), entries)

        // The data is cleared, leaving only a stray day and photo that the restore replaces.
        dao.deleteAllDailyTorneRen()
        images.listFiles()!!.forEach { it.delete() }
        // A stray day and a stray photo that the restore must remove.
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240105", isTorneRen = true, cocktailId = 2, emojiList = listOf(DailyEmoji(1, 1))))
        File(images, "20240105_1.jpg").writeText("old")
        activity.click(R.id.restore_button)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Simulates the picker returning the shared backup's Uri.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertTrue(waitUntil { activity.popup("MojittoMetaDataPopup") != null })
        // "3 records" counts all three backed-up days, including the one with only a date.
        assertTrue(activity.popup("MojittoMetaDataPopup")!!.middleText().contains("with 3 records"))

        activity.popup("MojittoMetaDataPopup")!!.clickYes()
        // A successful restore finishes this screen.
        assertTrue(waitUntil { activity.isFinishing })

        // MainActivity (singleTop) below this screen is brought back to show the Calendar tab and the notice.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(next.getBooleanExtra("moveToCalendarTab", false))
        assertTrue(next.getBooleanExtra("showBackupFinishToast", false))
        // Equality of the whole list shows every field was restored and the stray day is gone.
        assertEquals(days, dao.getTotalDailyTorneRen())
        // The stray photo is removed, and only the backed-up photos come back.
        assertEquals(setOf("20240301_1.jpg", "20240302_1.jpg"), images.list()!!.toSet())
        assertEquals("jpeg2", File(images, "20240302_1.jpg").readText())
    }

    @Test
    fun onlyMojittoFilesAreOpenedWithTheRestoreScreen() {
        // Asks the package manager which activities accept a VIEW of the given path and MIME type.
        fun handlers(path: String, type: String) = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://com.example.files$path"), type), 0
        ).map { it.activityInfo.name }
        // A generic binary type with dots in the folder name still matches by the .mojitto ending.
        assertEquals(listOf(FileBackupRestoreActivity::class.java.name), handlers("/My.Backups/2024_03_01.mojitto", "application/octet-stream"))
        assertEquals(emptyList<String>(), handlers("/docs/report.pdf", "application/pdf"))
    }

    @Test
    fun filesThatAreNoBackupAreRefusedAsInvalid() {
        // Three refusals: valid entries in a file not ending in .mojitto, a zip without the
        // metadata entry, and plain text that is not a zip.
        val notNamed = backupFile("notes.zip", mapOf("mojittoMetaData.json" to meta(0), "mojittoTotalData.json" to """{"dataList":[]}"""))
        val noMeta = backupFile("a.mojitto", mapOf("mojittoTotalData.json" to """{"dataList":[]}"""))
        val notZip = File(app.cacheDir, "mojittoBackup/b.mojitto").apply { writeText("hello") }
            .let { FileProvider.getUriForFile(app, "co.meldelia.mojitto.provider", it) }

        for (uri in listOf(notNamed, noMeta, notZip)) {
            val activity = open(uri)
            assertTrue("$uri", waitUntil { activity.popup("InvalidMojittoFilePopup") != null })
            // None of them gets as far as the restore confirmation.
            assertTrue(activity.popup("MojittoMetaDataPopup") == null)
        }
    }

    @Test
    fun aLoadingDialogThatComesBackAfterRecreationIsDismissedToo() {
        val controller = Robolectric.buildActivity(FileBackupRestoreActivity::class.java).setup()
        // The dialog is shown directly, with no restore running behind it.
        controller.get().showLoadingDialog()
        ShadowLooper.idleMainLooper()
        // The recreated screen gets the dialog back from its saved state; no restore runs, so it is dismissed.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("loadingDialog"))
    }

    @Test
    fun dataThisVersionCannotTakeIsRefusedAndTheDaysStay() = runBlocking {
        dao.insertDailyTorneRen(march1)
        // BASIC_ISO_DATE gives yyyyMMdd, the same form the entity dates use.
        val tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        val today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
        // Each case pairs a valid day dated today with one bad day: cocktail id 999, emoji id 21,
        // a date after today, or a photo listed but missing from the zip.
        val refused = mapOf(
            "newer cocktail" to day(20240310, cocktailId = 999),
            "newer emoji" to day(20240310, emojiId = 21),
            "future day" to day(tomorrow),
            "missing image" to day(20240310, images = "\"20240310_1.jpg\""),
        )
        for ((case, data) in refused) {
            val activity = open(backupFile("x.mojitto", mapOf(
                "mojittoMetaData.json" to meta(2),
                "mojittoTotalData.json" to """{"dataList":[${day(today)},$data]}""",
            )))
            // The confirmation still appears, since the metadata is valid; the refusal comes only
            // after yes.
            assertTrue(case, waitUntil { activity.popup("MojittoMetaDataPopup") != null })
            activity.popup("MojittoMetaDataPopup")!!.clickYes()

            assertTrue(case, waitUntil { activity.popup("FailToRestorePopup") != null })
            // On failure the screen stays open, and the stored march1 is left exactly as it was,
            // so nothing is replaced.
            assertFalse(case, activity.isFinishing)
            assertEquals(case, listOf(march1), dao.getTotalDailyTorneRen())
        }
    }
}
