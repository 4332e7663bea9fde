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
    private val dao = backupTestDatabase().dailyTorneRenDao()
    private val images = File(app.filesDir, "mojittoImages")

    @Before
    fun forgetFileProviderRoots() {
        // FileProvider caches its roots in a static map, and each Robolectric test has a new data folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    private val march1 = DailyTorneRenEntity(
        "20240301", isTorneRen = true, cocktailId = 1,
        story = Story("Beach", "Sunny", listOf("20240301_1.jpg")),
        emojiList = listOf(DailyEmoji(3, 2, listOf(600, 700)))
    )

    /** A .mojitto file (zip) in the shared backup folder, as a content Uri the way a picker hands it over. */
    private fun backupFile(name: String, entries: Map<String, String>): Uri {
        val file = File(app.cacheDir, "mojittoBackup/$name").apply { parentFile!!.mkdirs() }
        ZipOutputStream(file.outputStream()).use { zip ->
            entries.forEach { (entry, text) -> zip.putNextEntry(ZipEntry(entry)); zip.write(text.toByteArray()) }
        }
        return FileProvider.getUriForFile(app, "co.meldelia.mojitto.provider", file)
    }

    private fun meta(count: Int) = """{"backupDate":1709280000000,"totalDataCount":$count}"""

    private fun day(date: Any, cocktailId: Int = 1, emojiId: Int = 3, images: String = "") =
        """{"date":$date,"isTorneRen":1,"cocktailId":$cocktailId,"story":{"title":"Beach","content":"","imageList":[$images]},"emojiList":[{"id":$emojiId,"count":2,"timeList":[600]}]}"""

    private fun open(uri: Uri? = null) = Robolectric.buildActivity(
        FileBackupRestoreActivity::class.java, Intent(app, FileBackupRestoreActivity::class.java).setData(uri)
    ).setup().get().also { ShadowLooper.idleMainLooper() }

    private fun Activity.click(id: Int) {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        requireViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun backupSharesAMojittoFileHoldingTheDaysMetadataAndImages() = runBlocking {
        dao.insertDailyTorneRen(march1)
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240302"))
        images.mkdirs()
        File(images, "20240301_1.jpg").writeText("jpeg")
        val activity = open()

        activity.click(R.id.backup_button)
        var chooser: Intent? = null
        assertTrue(waitUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null })

        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(uri.lastPathSegment!!.endsWith(".mojitto"))
        val entries = ZipInputStream(app.contentResolver.openInputStream(uri)!!).use { zip ->
            generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().decodeToString() }
        }
        assertEquals(setOf("mojittoMetaData.json", "mojittoTotalData.json", "mojittoImages/20240301_1.jpg"), entries.keys)
        assertTrue(entries.getValue("mojittoMetaData.json").contains("\"totalDataCount\":2"))
        val total = entries.getValue("mojittoTotalData.json")
        assertTrue(total.contains("\"date\":20240301") && total.contains("\"date\":20240302") && total.contains("Beach"))
        assertEquals("jpeg", entries.getValue("mojittoImages/20240301_1.jpg"))
    }

    @Test
    fun restoringAPickedFileReplacesTheDaysAndImagesThenOpensTheCalendar() = runBlocking {
        (app as MojittoApp).prefs.tutorialShowed = true
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240105", isTorneRen = true, cocktailId = 2, emojiList = listOf(DailyEmoji(1, 1))))
        images.mkdirs()
        File(images, "20240105_1.jpg").writeText("old")
        val uri = backupFile("2024_03_01.mojitto", mapOf(
            "mojittoMetaData.json" to meta(1),
            "mojittoTotalData.json" to """{"dataList":[${day(20240301, images = "\"20240301_1.jpg\"")}]}""",
            "mojittoImages/20240301_1.jpg" to "new",
        ))
        val activity = open()

        activity.click(R.id.restore_button)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertTrue(waitUntil { activity.popup("MojittoMetaDataPopup") != null })
        assertTrue(activity.popup("MojittoMetaDataPopup")!!.middleText().contains("with 1 records"))

        activity.popup("MojittoMetaDataPopup")!!.clickYes()
        assertTrue(waitUntil { activity.isFinishing })

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("showBackupFinishToast", false))
        val days = dao.getTotalDailyTorneRen()
        assertEquals(listOf("20240301"), days.map { it.date })
        assertEquals(1, days[0].cocktailId)
        assertEquals(listOf(DailyEmoji(3, 2, listOf(600))), days[0].emojiList)
        assertEquals(listOf("20240301_1.jpg"), images.list()!!.toList())
        assertEquals("new", File(images, "20240301_1.jpg").readText())
    }

    @Test
    fun filesThatAreNoBackupAreRefusedAsInvalid() {
        val notNamed = backupFile("notes.zip", mapOf("mojittoMetaData.json" to meta(0), "mojittoTotalData.json" to """{"dataList":[]}"""))
        val noMeta = backupFile("a.mojitto", mapOf("mojittoTotalData.json" to """{"dataList":[]}"""))
        val notZip = File(app.cacheDir, "mojittoBackup/b.mojitto").apply { writeText("hello") }
            .let { FileProvider.getUriForFile(app, "co.meldelia.mojitto.provider", it) }

        for (uri in listOf(notNamed, noMeta, notZip)) {
            val activity = open(uri)
            assertTrue("$uri", waitUntil { activity.popup("InvalidMojittoFilePopup") != null })
            assertTrue(activity.popup("MojittoMetaDataPopup") == null)
        }
    }

    @Test
    fun dataThisVersionCannotTakeIsRefusedAndTheDaysStay() = runBlocking {
        dao.insertDailyTorneRen(march1)
        val tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        val today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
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
            assertTrue(case, waitUntil { activity.popup("MojittoMetaDataPopup") != null })
            activity.popup("MojittoMetaDataPopup")!!.clickYes()

            assertTrue(case, waitUntil { activity.popup("FailToRestorePopup") != null })
            assertFalse(case, activity.isFinishing)
            assertEquals(case, listOf(march1), dao.getTotalDailyTorneRen())
        }
    }
}
