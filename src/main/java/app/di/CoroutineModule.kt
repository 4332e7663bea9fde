/*
 * Exposes the coroutine dispatchers under qualifier annotations, so callers choose main, IO,
 * default or immediate-main by annotation rather than by type. It also builds one app-wide
 * CoroutineScope on the main dispatcher.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutineModule {

    @MainThreadDispatcher
    @Provides
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @BackgroundThreadDispatcher
    @Provides
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @DefaultDispatcher
    @Provides
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Main.immediate runs a dispatched block straight away when the caller is already on the main
     * thread, instead of posting it to the queue.
     */
    @ImmediateMainDispatcher
    @Provides
    fun immediateMainDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate

    @Singleton
    @Provides
    fun createScope(@MainThreadDispatcher dispatcher: CoroutineDispatcher): CoroutineScope {
        return CoroutineScope(SupervisorJob() + dispatcher)
    }

}
