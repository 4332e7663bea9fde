/*
 * Reads daily torne-ren records for the main screen. It offers a live stream for one date, mapped
 * to models, and a one-shot count per month over the months that DateHelper lists.
 */
package app.main.repository

import app.di.BackgroundThreadDispatcher
import app.logging.DateHelper
import co.meldelia.mojitto.common.db.DailyTorneRenDao
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.ui.main.model.MonthTorneRen
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import javax.inject.Inject

class MainRepository @Inject constructor(
    private val torneRenDao: DailyTorneRenDao,
    @BackgroundThreadDispatcher
    private val ioDispatcher: CoroutineDispatcher
) {
    fun observeDailyTorneRen(date: String): Flow<DailyTorneRen?> {
        // A null row from the DAO passes through as null rather than reaching toModel, so
        // observers see a missing day as null.
        return torneRenDao.getDailyTorneRen(date).map {
            it?.toModel()
        }
    }

    /**
     * Switches to the IO dispatcher so the per-month DAO queries, issued one after another, run
     * off the caller's thread.
     */
    suspend fun getMonthlyDoneTorneRenList(): List<MonthTorneRen> = withContext(ioDispatcher) {
        // Each "yyyyMM" string becomes the first day of that month in ISO form. The count is the
        // size of the returned list, so a month with no rows yields 0.
        DateHelper.listRecentMonths().map { date ->
            val yearMonth = YearMonth.parse(date, DateTimeFormatter.ofPattern("yyyyMM"))
            // The query takes an ISO date ("yyyy-MM-dd") of the month.
            MonthTorneRen(
                torneRenCount = torneRenDao.getMonthlyDoneTorneRen(yearMonth.atDay(1).toString()).size,
                yearMonth = yearMonth
            )
        }
    }
}
