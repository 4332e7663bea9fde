package co.meldelia.mojitto.ui.cocktail

import androidx.lifecycle.ViewModel
import app.di.BackgroundThreadDispatcher
import app.logging.DateHelper
import co.meldelia.mojitto.common.db.DailyTorneRenDao
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@HiltViewModel
class CocktailViewModel @Inject constructor(
    private val torneRenDao: DailyTorneRenDao,
    @BackgroundThreadDispatcher private val ioDispatcher : CoroutineDispatcher,
) : ViewModel() {

    /**
     * Runs the query on ioDispatcher and maps each row to its model. The result is sorted by date,
     * ascending.
     */
    suspend fun getMonthlyDoneTorneRen(yearMonth: String): List<DailyTorneRen> = withContext(ioDispatcher) {
        // The query takes an ISO date (yyyy-MM-dd) of the month.
        val monthDate = LocalDate.of(DateHelper.yearOf(yearMonth), DateHelper.monthOf(yearMonth), 1).toString()
        torneRenDao.getMonthlyDoneTorneRen(monthDate).sortedBy { it.date }.map {
            it.toModel()
        }
    }
}
