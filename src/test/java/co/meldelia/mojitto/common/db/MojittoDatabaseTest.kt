/*
 * Exercises the Room database as the app's DatabaseModule builds it, with Moshi-backed converters,
 * through its day and purchase DAOs. One test writes a version 1 file by hand before the database
 * is opened, so the module's migration path runs against real old data.
 */
package co.meldelia.mojitto.common.db

import android.database.sqlite.SQLiteDatabase
import app.di.DatabaseModule
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.common.db.table.PurchaseInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MojittoDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun database() = DatabaseModule.provideDatabase(
        context, DatabaseModule.provideConverters(DatabaseModule.provideMoshi())
    )

    @Test
    fun aDayRowIsStoredAndReadBack() = runBlocking {
        val dao = database().dailyTorneRenDao()
        val day = DailyTorneRenEntity("20240315", isTorneRen = true, cocktailId = 4, emojiList = listOf(DailyEmoji(3, 2, listOf(600, 700))))
        dao.insertDailyTorneRen(day)

        // The read-back entity must equal the stored one, emoji list included, after its round
        // trip through the converters.
        assertEquals(day, dao.getDailyTorneRenOnce("20240315"))
    }

    @Test
    fun monthQueriesTakeADateOfTheMonth() = runBlocking {
        val dao = database().dailyTorneRenDao()
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240301", isTorneRen = true))
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240331"))
        dao.insertDailyTorneRen(DailyTorneRenEntity("20240401", isTorneRen = true))

        // The query argument is a dashed ISO date while stored keys are yyyyMMdd: "2024-03-01"
        // matches both March rows and not 20240401.
        assertEquals(listOf("20240301", "20240331"), dao.getMonthlyTorneRen("2024-03-01").map { it.date })
        // Only rows with isTorneRen set count as done, so 20240331 drops out.
        assertEquals(listOf("20240301"), dao.getMonthlyDoneTorneRen("2024-03-01").map { it.date })
    }

    @Test
    fun versionOneDatabaseKeepsItsDaysAndGainsPurchases() = runBlocking {
        // The same file name the module opens, so the hand-made version 1 file is the one it
        // migrates.
        val file = context.getDatabasePath("mojitto_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            // The app may already have opened its database at start; the file is made version 1 again.
            db.execSQL("DROP TABLE IF EXISTS purchase_info")
            db.execSQL("CREATE TABLE IF NOT EXISTS daily_shake_it (date TEXT NOT NULL PRIMARY KEY, isTorneRen INTEGER NOT NULL, cocktailId INTEGER NOT NULL, story TEXT NOT NULL, emojiList TEXT NOT NULL)")
            db.execSQL("INSERT OR REPLACE INTO daily_shake_it VALUES ('20200101', 1, 2, '{\"title\":\"\",\"content\":\"\",\"imageList\":[]}', '[]')")
            // Sets SQLite's user_version, which Room reads on open to decide which migrations to
            // run.
            db.version = 1
        }
        val database = database()

        assertEquals(2, database.dailyTorneRenDao().getDailyTorneRenOnce("20200101")!!.cocktailId)
        // The insert can succeed only if the migration created the purchase table.
        database.purchaseDao().insertPurchase(PurchaseInfo(1L, "token", "MONTHLY"))
        assertEquals("token", database.purchaseDao().getPurchaseInfo()!!.token)
    }
}
