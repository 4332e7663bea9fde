package co.meldelia.mojitto.ui.cocktail

import androidx.lifecycle.ViewModel
import co.meldelia.mojitto.common.db.DailyTorneRenDao
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CocktailViewModel(
    private val torneRenDao: DailyTorneRenDao,
    private val ioDispatcher : CoroutineDispatcher,
) : ViewModel() {

    /**
     * Runs the query on ioDispatcher and maps each row to its model. The result keeps the DAO's
     * order.
     */
    suspend fun getMonthlyDoneTorneRen(yearMonth: String): List<DailyTorneRen> = withContext(ioDispatcher) {
        torneRenDao.getMonthlyDoneTorneRen(yearMonth).map {
            it.toModel()
        }
    }
}
