package app.story

import co.meldelia.mojitto.common.db.DailyTorneRenDao
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoryRepository(
    private val torneRenDao: DailyTorneRenDao,
    private val ioDispatcher: CoroutineDispatcher,
) {
    // Maps stored entities to models, passing null through when nothing is stored
    fun getDailyTorneRen(date: String): Flow<DailyTorneRen?> =
        torneRenDao.getDailyTorneRen(date).map { it?.toModel() }

    /**
     * The entity conversion and the DAO insert run on ioDispatcher; getDailyTorneRen above applies
     * no dispatcher of its own.
     */
    suspend fun insertDailyTorneRen(dailyTorneRen: DailyTorneRen) =
        withContext(ioDispatcher) {
            torneRenDao.insertDailyTorneRen(dailyTorneRen.toEntity())
        }
}
