package co.meldelia.mojitto.ui.calendar

import androidx.lifecycle.ViewModel
import co.meldelia.mojitto.common.db.DailyTorneRenDao
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import app.extension.booleanOrFalse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CalendarViewModel(
    private val torneRenDao: DailyTorneRenDao,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * The query runs on ioDispatcher, so callers on the main thread are not blocked.
     */
    suspend fun getMonthlyTorneRen(month: String): List<DailyTorneRen> = withContext(ioDispatcher) {
        torneRenDao.getMonthlyTorneRen(month).map { it.toModel() }
    }

    suspend fun isDateTorneRenDone(date: String): Boolean = withContext(ioDispatcher) {
        val dailyTorneRen = torneRenDao.getDailyTorneRenOnce(date)
        // A date with no stored row counts as not done.
        dailyTorneRen?.isTorneRen.booleanOrFalse()
    }
}
