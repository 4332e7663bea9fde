/*
 * Lets code that is not injected fetch the singleton component's Logger through Hilt.
 */
package di

import app.logging2.Logger
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LoggerEntryPoint {
    fun remoteLogger(): Logger
}
