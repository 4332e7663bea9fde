package co.meldelia.mojitto.ui.report

import androidx.lifecycle.ViewModel
import app.di.BackgroundThreadDispatcher
import co.meldelia.mojitto.common.db.DailyTorneRenDao
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.ui.report.model.ReportInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import app.logging.DateHelper
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class ReportViewModel @Inject constructor(
    private val torneRenDao: DailyTorneRenDao,
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Returns one entry per calendar day, e.g. 29 entries for February 2024. Days with no stored
     * record get an empty DailyTorneRen. Keys are built as "yyyyMMdd" and must equal the stored
     * dates for find to match.
     */
    suspend fun getMonthlyReportInfo(month: String): ReportInfo = withContext(ioDispatcher) {
        val year = DateHelper.yearOf(month)
        val monthValue = DateHelper.monthOf(month)
        // The query takes an ISO date (yyyy-MM-dd) of the month.
        val summaryList = torneRenDao.getMonthlyDoneTorneRen(LocalDate.of(year, monthValue, 1).toString()).map { it.toModel() }
        val lengthOfMonth = YearMonth.of(year, monthValue).lengthOfMonth()

        val dailyTorneRenList = (1..lengthOfMonth).map { day ->
            LocalDate.of(year, monthValue, day).format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        }.map {
            summaryList.find { stored -> stored.date == it }
                ?: DailyTorneRen(date = it)
        }.map { it.copy(emojiList = it.emojiList.sortedByDescending { emoji -> emoji.count }) }

        ReportInfo(
            monthlyTorneRen = dailyTorneRenList,
            year = DateHelper.yearOf(month),
            month = DateHelper.monthOf(month),
        )
    }
}
