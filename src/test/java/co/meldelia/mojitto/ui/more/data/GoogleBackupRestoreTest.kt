/*
 * Runs GoogleBackupRestoreActivity against LocalDriveServer, a local server that keeps each
 * account's files in a temporary folder and is announced through the mojitto.drive.url system
 * property before any screen opens. Sign-in is simulated by answering the account picker that a
 * touch on the switch starts. backUp confirms a backup and waits until the stored backup date
 * changes and the snackbar reports success. The tests cover sign-in and sign-out, what a backup
 * uploads, restoring the newest backup, and how a restore reacts when no complete backup exists.
 */
package co.meldelia.mojitto.ui.more.data

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.ui.more.data.google.GoogleBackupRestoreActivity
import kotlinx.coroutines.runBlocking
import localdrive.LocalDriveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GoogleBackupRestoreTest {
    @get:Rule
    val driveDir = TemporaryFolder()
    private lateinit var drive: LocalDriveServer

    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = (app as MojittoApp).prefs
    private val dao = backupTestDatabase().dailyTorneRenDao()
    private val march1 = DailyTorneRenEntity("20240301", isTorneRen = true, cocktailId = 1, emojiList = listOf(DailyEmoji(3, 2)))
    private val march2 = DailyTorneRenEntity("20240302")

    @Before
    fun startDrive() {
        drive = LocalDriveServer(driveDir.root, 0).apply { start() }
        // Set before the screen is built in any test, and cleared in stopDrive so later tests do
        // not inherit it.
        System.setProperty("mojitto.drive.url", drive.url())
    }

    @After
    fun stopDrive() {
        System.clearProperty("mojitto.drive.url")
        drive.stop()
    }

    /** The names of the files the account keeps on Drive (the server keeps each file's metadata as <id>.json). */
    private fun driveNames(): List<String> =
        File(driveDir.root, "mo@example.com").listFiles { f -> f.name.endsWith(".json") }.orEmpty()
            .map { Regex("\"name\":\"([^\"]*)\"").find(it.readText())!!.groupValues[1] }.sorted()

    private fun open(): Activity = Robolectric.buildActivity(GoogleBackupRestoreActivity::class.java)
        .setup().get().also { ShadowLooper.idleMainLooper() }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    // The screen's touch and click throttles read the wall clock, so a second touch of a view waits for real.
    private fun Activity.touchSwitch() {
        Thread.sleep(310)
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        val now = SystemClock.uptimeMillis()
        // The sync switch reacts to a touch-down event, not a click.
        requireViewById<View>(R.id.google_sync_switch).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        ShadowLooper.idleMainLooper()
    }

    private fun Activity.click(id: Int) {
        Thread.sleep(310)
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        requireViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Turns the switch on and picks the account in the account picker the sign-in opens. */
    private fun Activity.signIn(email: String = "mo@example.com") {
        touchSwitch()
        val picker = shadowOf(this).nextStartedActivityForResult
        // Checks that the picker is the platform's choose-account screen, limited to com.google
        // accounts.
        assertEquals(AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null).component, picker.intent.component)
        // The picked account comes back as KEY_ACCOUNT_NAME, as the platform picker returns it.
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email))
        assertTrue(waitUntil { text(R.id.text_on_off) == "On" })
    }

    private fun Activity.backUp() {
        // The earlier date is captured so the wait also works for a second backup made in the same
        // test.
        val before = prefs.lastGoogleBackupDate
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        click(R.id.backup_button)
        popup("StartBackupConfirmPopup")!!.clickYes()
        // Success requires both a changed stored date and the completion message.
        assertTrue(waitUntil { prefs.lastGoogleBackupDate != before && text(R.id.snackbar_alert) == "Backup complete." })
    }

    @Test
    fun signingInShowsTheAccountAndSigningOutHidesBackupAndForgetsItsCheckedBackup() {
        val activity = open()
        assertEquals("Off", activity.text(R.id.text_on_off))
        assertFalse(activity.requireViewById<View>(R.id.backup_button).isVisible)

        activity.signIn()
        assertEquals("Signed in as mo@example.com", activity.text(R.id.google_sync_desc_text))
        assertTrue(activity.requireViewById<View>(R.id.backup_button).isVisible)
        assertTrue(activity.requireViewById<View>(R.id.restore_button).isVisible)
        activity.backUp()
        activity.click(R.id.restore_button)
        // A backup exists, so restore asks for confirmation; dismissing it restores nothing.
        assertTrue(waitUntil { activity.popup("RestoreConfirmPopup") != null })
        activity.popup("RestoreConfirmPopup")!!.dismiss()

        activity.touchSwitch()
        // Touching the switch while signed in asks to confirm sign-out.
        activity.popup("SignOutConfirmPopup")!!.clickYes()
        assertEquals("Off", activity.text(R.id.text_on_off))
        assertFalse(activity.requireViewById<View>(R.id.restore_button).isVisible)
        // Signing out clears the stored backup date, and a freshly opened screen also shows Off.
        assertNull(prefs.lastGoogleBackupDate)
        assertEquals("Off", open().text(R.id.text_on_off))

        // Another account without a backup is not offered the backup checked for the first one.
        activity.signIn("other@example.com")
        activity.click(R.id.restore_button)
        // The second account has no backup, so restore shows the error popup instead of a
        // confirmation.
        assertTrue(waitUntil { activity.popup("errorDialog") != null })
        assertNull(activity.popup("RestoreConfirmPopup"))
    }

    @Test
    fun backupUploadsTheFileAndItsMetadataToTheDriveFolder() = runBlocking {
        dao.insertDailyTorneRen(march1)
        dao.insertDailyTorneRen(march2)
        val activity = open()
        activity.signIn()

        activity.backUp()
        // Two backups on the same day leave one backup file and one metadata file, both named
        // after that day.
        activity.backUp()

        // Matches the yyyy_MM_dd day in the uploaded file names.
        val day = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy_MM_dd"))
        // The second backup replaces the first: one folder, one backup file and its metadata.
        assertEquals(listOf("MojittoBackup", "backup_data_$day.mojitto", "meta_data_$day.json"), driveNames())
        assertNotNull(prefs.lastGoogleBackupDate)
        val shown = activity.text(R.id.backup_date)
        assertTrue(activity.requireViewById<View>(R.id.backup_date).isVisible)
        // Reopening shows the same line as right after the backup.
        assertEquals(shown, open().text(R.id.backup_date))
        assertTrue(shown, shown.startsWith("Last backup: "))
    }

    @Test
    fun restoreDownloadsTheLatestBackupAndReplacesTheDays() = runBlocking {
        dao.insertDailyTorneRen(march1)
        dao.insertDailyTorneRen(march2)
        open().apply { signIn(); backUp() }
        // Reopened while signed in, the screen reads the last backup from Drive; a newer backup is then made.
        dao.deleteDailyTorneRenByDate("20240302")
        val activity = open()
        // The reopened screen fills in the backup date from Drive asynchronously.
        assertTrue(waitUntil { activity.text(R.id.backup_date).startsWith("Last backup") })
        // This newer backup holds only march1, because march2 was deleted first.
        activity.backUp()
        dao.deleteAllDailyTorneRen()
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240105"))

        activity.click(R.id.restore_button)
        assertTrue(waitUntil { activity.popup("RestoreConfirmPopup") != null })
        val asked = activity.popup("RestoreConfirmPopup")!!.middleText()
        // One record shows the confirmation describes the newer backup, not the first one with two
        // days.
        assertTrue(asked, asked.contains("with 1 records"))
        activity.popup("RestoreConfirmPopup")!!.clickYes()

        assertTrue(waitUntil { activity.text(R.id.snackbar_alert) == "Restore complete." })
        // The stray day is replaced by exactly the days of the latest backup.
        assertEquals(listOf(march1), dao.getTotalDailyTorneRen())
    }

    @Test
    fun restoreWithoutACompleteBackupSaysNoneIsFoundAndDropsTheOrphan() = runBlocking {
        val activity = open()
        activity.signIn()
        activity.click(R.id.restore_button)
        assertTrue(waitUntil { activity.popup("errorDialog") != null })
        assertEquals("No backup found", activity.popup("errorDialog")!!.requireView().requireViewById<TextView>(R.id.popup_big_text).text)
        activity.popup("errorDialog")!!.dismiss()

        activity.backUp()
        // The metadata upload went missing: the backup file alone does not count.
        File(driveDir.root, "mo@example.com").listFiles { f -> f.name.endsWith(".json") && f.readText().contains("meta_data_") }!!
            .forEach { it.delete() }
        val reopened = open()
        reopened.click(R.id.restore_button)
        assertTrue(waitUntil { reopened.popup("errorDialog") != null })
        // Only the folder is left: the backup file without its metadata was deleted when restore
        // looked for a backup.
        assertEquals(listOf("MojittoBackup"), driveNames())
    }
}
