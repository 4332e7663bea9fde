package torneren

import android.content.Context
import app.logging.DateHelper
import app.logging.DateHelper.isConsecutiveDay
import co.meldelia.mojitto.common.db.DailyTorneRenDao
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts.mojittoImageFolder
import co.meldelia.mojitto.ui.more.data.model.MojittoTotalData
import co.meldelia.mojitto.ui.story.StoryViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.time.LocalDate

class TorneRenRepository(private val torneRenDao : DailyTorneRenDao,
                        private val mainDispatcher : CoroutineDispatcher,
                        private val ioDispatcher : CoroutineDispatcher) {

    suspend fun clearDailyTorneRen() = withContext(ioDispatcher) {
        torneRenDao.deleteAllDailyTorneRen()
    }

    suspend fun deleteDailyTorneRenByDate(context : Context , date : String) = withContext(ioDispatcher) {
        torneRenDao.deleteDailyTorneRenByDate(date)
        val fileKey = StoryViewModel.Companion.formatDatePrefix(date)
        // Removes every image whose name contains the date's file key. A null listFiles() result
        // skips this step.
        context.mojittoImageFolder.listFiles()?.filter { file ->
            file.name.contains(fileKey)
        }?.forEach { file ->
            file.delete()
        }
    }

    fun getDailyTorneRen(date : String) : Flow<DailyTorneRen?> {
        // Emits null while no row exists for the date.
        return torneRenDao.getDailyTorneRen(date).map { entity -> entity?.toModel() }
    }

    suspend fun getDailyTorneRenOnce(date : String) : DailyTorneRen? = withContext(ioDispatcher) {
        torneRenDao.getDailyTorneRenOnce(date)?.toModel()
    }

    suspend fun getMonthlyDoneTorneRen(yearMonth : String) = withContext(ioDispatcher) {
        // The query takes an ISO date (yyyy-MM-dd) of the month.
        val monthDate = LocalDate.of(DateHelper.yearOf(yearMonth), DateHelper.monthOf(yearMonth), 1).toString()
        // The query keeps the table's order, not the dates'; the loop below needs them in date order.
        torneRenDao.getMonthlyDoneTorneRen(monthDate).sortedBy { it.date }.map { it.toModel() }.toMutableList().apply {
            // Only the first entry, and only when it is the first day of the month, is compared
            // with the previous month's last day. That comparison happens only if that day's row exists and
            // isTorneRen is set.
            forEachIndexed { index, dailyTorneRen ->
                if(index == 0 && dailyTorneRen.date.endsWith("01")) {
                    // 월이 바뀌어 첫번째 torneRen 이였을 때
                    torneRenDao.getDailyTorneRenOnce(DateHelper.lastDayOfPreviousMonth(yearMonth))?.takeIf {
                        it.isTorneRen
                    }?.let {
                        dailyTorneRen.diffPositiveIndex = dailyTorneRen.totalPosEmojiPercent - it.toModel().totalPosEmojiPercent
                    }
                } else {
                    // For index 0 on a later day, getOrNull(-1) is null, so no diff is set. A gap
                    // between days also leaves diffPositiveIndex unchanged. For consecutive days,
                    // 60 then 45 gives -15.
                    getOrNull(index - 1)?.takeIf {
                        it.date isConsecutiveDay dailyTorneRen.date
                    }?.let {
                        dailyTorneRen.diffPositiveIndex = dailyTorneRen.totalPosEmojiPercent - it.totalPosEmojiPercent
                    }
                }
            }
        }
    }

    suspend fun getTotalDailyTorneRen() : List<DailyTorneRen> = withContext(ioDispatcher) {
        torneRenDao.getTotalDailyTorneRen().map { it.toModel() }
    }

    suspend fun insertMojittoBackupData(dataList: List<MojittoTotalData.MojittoData>, onProgress: (Int) -> Unit) = withContext(ioDispatcher) {
        val dataSize = dataList.size.toDouble()
        dataList.map { it.asDailyTorneRen() }.forEachIndexed { index, data ->
            torneRenDao.insertDailyTorneRen(data.toEntity())
            // The callback runs on mainDispatcher while the inserts stay on ioDispatcher.
            withContext(mainDispatcher) {
                // Reports progress after each insert, from 0 up to but never reaching 100: 4 items
                // give 0, 25, 50, 75. An empty list inserts nothing and reports nothing.
                onProgress((index * 100 / dataSize).toInt())
            }
        }
    }

    suspend fun resetEmojiScore(date: String, emojiId: Int) = withContext(ioDispatcher) {
        torneRenDao.resetEmojiScore(date, emojiId)
    }

    suspend fun resetTotalEmojiScore(date: String) = withContext(ioDispatcher) {
        torneRenDao.resetTotalEmojiScore(date)
    }

    suspend fun updateDailyTorneRen(dailyTorneRen : DailyTorneRen) = withContext(ioDispatcher) {
        torneRenDao.updateDailyTorneRen(dailyTorneRen.toEntity())
    }

    suspend fun updateEmojisCount(date: String, emojis: List<DailyEmoji>, isIncrease : Boolean) = withContext(ioDispatcher) {
        if(isIncrease)
            torneRenDao.increaseEmojisCount(date, emojis.toMutableList())
        else
            torneRenDao.decreaseEmojisCount(date, emojis.toMutableList())
    }

}
