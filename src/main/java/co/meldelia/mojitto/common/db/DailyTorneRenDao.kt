/*
 * Reads and writes per-date rows of the daily_shake_it table, each holding a list of DailyEmoji
 * counts with their times. The transactional helpers read a row once with getDailyTorneRenOnce,
 * rebuild its emoji list in memory and write it back with updateDailyTorneRen, so the read and the
 * write happen inside one Room transaction.
 */
package co.meldelia.mojitto.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface DailyTorneRenDao {

    // INSERT operation
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDailyTorneRen(dailyTorneRen: DailyTorneRenEntity)

    // UPDATE operation
    @Update
    suspend fun updateDailyTorneRen(dailyTorneRen: DailyTorneRenEntity)

    // SELECT operation
    @Query("SELECT * FROM daily_shake_it WHERE date = :date")
    fun getDailyTorneRen(date: String): Flow<DailyTorneRenEntity?>

    /**
     * Single read used by the transactional helpers below; returns null when no row has this date.
     */
    @Query("SELECT * FROM daily_shake_it WHERE date = :date")
    suspend fun getDailyTorneRenOnce(date: String): DailyTorneRenEntity?

    @Query("SELECT * FROM daily_shake_it WHERE date LIKE strftime('%Y%m', date(:monthDate)) || '%'")
    suspend fun getMonthlyTorneRen(monthDate: String): List<DailyTorneRenEntity>

    /**
     * Same month filter, keeping only rows whose isTorneRen is above zero.
     */
    @Query("SELECT * FROM daily_shake_it WHERE date LIKE strftime('%Y%m', date(:monthDate)) || '%' AND isTorneRen>0")
    suspend fun getMonthlyDoneTorneRen(monthDate: String): List<DailyTorneRenEntity>

    @Query("SELECT * FROM daily_shake_it")
    suspend fun getTotalDailyTorneRen(): List<DailyTorneRenEntity>

    // DELETE operation
    @Query("DELETE FROM daily_shake_it WHERE date = :date")
    suspend fun deleteDailyTorneRenByDate(date: String)

    @Query("DELETE FROM daily_shake_it")
    suspend fun deleteAllDailyTorneRen()

    /**
     * Adds emojis to the date's row, creating the row when it is missing; an entry with a matching
     * id gets its counts summed and its times appended, e.g. stored count 2 plus new count 3 gives
     * 5.
     */
    @Transaction
    suspend fun increaseEmojisCount(date: String, emojis: MutableList<DailyEmoji>) {
        val dailyTorneRen = getDailyTorneRenOnce(date)
        if (dailyTorneRen == null) {
            insertDailyTorneRen(DailyTorneRenEntity(date = date, emojiList = emojis))
        } else {
            val updatedEmojiList = dailyTorneRen.emojiList.toMutableList()
            emojis.forEach { newEmoji ->
                val index = dailyTorneRen.emojiList.indexOfFirst { it.emojiId == newEmoji.emojiId }
                if (index == -1) {
                    updatedEmojiList.add(newEmoji)
                } else {
                    updatedEmojiList[index] = dailyTorneRen.emojiList[index].copy(
                        count = dailyTorneRen.emojiList[index].count + newEmoji.count,
                        timeList = dailyTorneRen.emojiList[index].timeList + newEmoji.timeList
                    )
                }
            }
            updateDailyTorneRen(dailyTorneRen.copy(emojiList = updatedEmojiList))
        }
    }

    /**
     * Subtracts counts for matching ids; ids that are not stored are skipped, and a missing row
     * leaves everything unchanged.
     */
    @Transaction
    suspend fun decreaseEmojisCount(date: String, emojis: MutableList<DailyEmoji>) {
        val dailyTorneRen = getDailyTorneRenOnce(date) ?: return

        val updatedEmojiList = dailyTorneRen.emojiList.toMutableList()

        emojis.forEach { emoji ->
            // Only the first stored emoji with a matching id is decreased
            run matching@{
                dailyTorneRen.emojiList.forEachIndexed { index, dailyEmoji ->
                    if (emoji.emojiId == dailyEmoji.emojiId) {
                        // Can go negative, e.g. 2 minus 5 gives -3; such entries are dropped after
                        // the loop.
                        val updatedCount = dailyEmoji.count - emoji.count
                        updatedEmojiList[index] = dailyEmoji.copy(
                            count = updatedCount,
                            timeList = if (updatedCount > 0) {
                                // Keeps the earliest times, e.g. count 5 minus 2 keeps the first 3
                                // entries, or all of them if timeList holds fewer than
                                // updatedCount entries.
                                dailyEmoji.timeList.take(updatedCount)
                            } else {
                                emptyList()
                            }
                        )
                        // Leaves the run block, ending the scan for this emoji and moving on to
                        // the next one.
                        return@matching
                    }
                }
            }
        }
        // Also removes stored entries that were already at zero or below, even if no emoji in the
        // input touched them.
        updatedEmojiList.removeAll { it.count <= 0 }
        updateDailyTorneRen(dailyTorneRen.copy(emojiList = updatedEmojiList))
    }

    @Transaction
    suspend fun resetTotalEmojiScore(date: String) {
        // The row itself is kept with an empty emoji list; if there is no row, nothing changes.
        val dailyTorneRen = getDailyTorneRenOnce(date) ?: return
        updateDailyTorneRen(dailyTorneRen.copy(emojiList = listOf()))
    }

    @Transaction
    suspend fun resetEmojiScore(date: String, emojiId: Int) {
        val dailyTorneRen = getDailyTorneRenOnce(date) ?: return
        val updatedEmojiList = dailyTorneRen.emojiList.toMutableList()
        // Removes every entry with this id, not only the first one.
        updatedEmojiList.removeIf { it.emojiId == emojiId }
        updateDailyTorneRen(dailyTorneRen.copy(emojiList = updatedEmojiList))
    }
}
