/*
 * Declares the Room database over the daily emoji table and the purchase table at schema version
 * 2, with Converters for the non-primitive columns and one DAO accessor per table. migration1to2
 * only creates purchase_info, so databases still at version 1 need it added to the builder to
 * reach version 2 and keep their daily rows.
 */
package co.meldelia.mojitto.common.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import co.meldelia.mojitto.common.db.table.PurchaseInfo

private const val ROOM_DB_VERSION_1: Int = 1

private const val ROOM_DB_VERSION_2: Int = 2

/**
 * Room compares this with the version stored on the device and looks for a migration covering each
 * step between them.
 */
private const val CURRENT_ROOM_DB_VERSION: Int = ROOM_DB_VERSION_2

@Database(
    entities = [DailyTorneRenEntity::class, PurchaseInfo::class],
    version = CURRENT_ROOM_DB_VERSION
)
@TypeConverters(Converters::class)
abstract class MojittoDatabase : RoomDatabase() {
    abstract fun dailyTorneRenDao(): DailyTorneRenDao
    abstract fun purchaseDao(): PurchaseDao

    companion object {
        val migration1to2 = object : Migration(ROOM_DB_VERSION_1, ROOM_DB_VERSION_2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column names, types and NOT NULL flags must match the PurchaseInfo entity,
                // or Room's schema check after migrating fails.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `purchase_info` (" +
                        "`time` INTEGER PRIMARY KEY NOT NULL, " +
                        "`token` TEXT NOT NULL, " +
                        "`userType` TEXT NOT NULL)"
                )
            }
        }
    }
}
