/*
 * Constructs the two torne-ren repositories over the shared DailyTorneRenDao and hands each the
 * dispatchers it needs by qualifier. Neither provider is scoped, so every injection point gets a
 * fresh repository object, while the DAO beneath them stays a singleton.
 */
package app.di

import co.meldelia.mojitto.common.db.DailyTorneRenDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import app.story.StoryRepository
import torneren.TorneRenRepository

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Provides
    fun provideTorneRenRepository(
        torneRenDao: DailyTorneRenDao,
        @MainThreadDispatcher mainDispatcher: CoroutineDispatcher,
        @BackgroundThreadDispatcher ioDispatcher: CoroutineDispatcher
    ) = TorneRenRepository(torneRenDao, mainDispatcher, ioDispatcher)

    @Provides
    fun provideStoryRepository(
        torneRenDao: DailyTorneRenDao,
        @BackgroundThreadDispatcher
        ioDispatcher: CoroutineDispatcher
    ) = StoryRepository(torneRenDao, ioDispatcher)

}
