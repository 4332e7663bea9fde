package co.meldelia.mojitto.ui.calendar

import androidx.lifecycle.ViewModel
import app.di.BackgroundThreadDispatcher
import app.logging.DateHelper
import co.meldelia.mojitto.common.db.DailyTorneRenDao
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import app.extension.booleanOrFalse
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@HiltViewModel
class CalendarViewModel @Inject constructor(
    private val torneRenDao: DailyTorneRenDao,
    @BackgroundThreadDispatcher
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * The query runs on ioDispatcher, so callers on the main thread are not blocked. The month
     * ("yyyyMM") is passed to the query as its first day in ISO form ("yyyy-MM-dd").
     */
    suspend fun getMonthlyTorneRen(month: String): List<DailyTorneRen> = withContext(ioDispatcher) {
        val monthDate = YearMonth.parse(month, DateHelper.formatterYyyyMM).atDay(1).toString()
        torneRenDao.getMonthlyTorneRen(monthDate).map { it.toModel() }
    }

    suspend fun isDateTorneRenDone(date: String): Boolean = withContext(ioDispatcher) {
        val dailyTorneRen = torneRenDao.getDailyTorneRenOnce(date)
        // A date with no stored row counts as not done.
        dailyTorneRen?.isTorneRen.booleanOrFalse()
    }
}
