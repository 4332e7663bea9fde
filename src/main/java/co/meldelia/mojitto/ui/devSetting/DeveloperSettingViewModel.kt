/*
 * Loads every DailyTorneRen row for the developer screen, running the DAO query and the model
 * mapping on the injected background dispatcher.
 */
package co.meldelia.mojitto.ui.devSetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.meldelia.mojitto.common.db.DailyTorneRenDao
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import app.di.BackgroundThreadDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class DeveloperSettingViewModel @Inject constructor(
    private val torneRenDao: DailyTorneRenDao,
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
    ) : ViewModel() {
    /**
     * The callback runs in viewModelScope once the query finishes; if the scope is cancelled
     * first, it is never called.
     */
    fun showDatabaseData(show : (List<DailyTorneRen>) -> Unit) = viewModelScope.launch {
        val dailyTorneRenList =  withContext(ioDispatcher) {
            torneRenDao.getTotalDailyTorneRen().map { it.toModel() }
        }
        show(dailyTorneRenList)
    }
}
