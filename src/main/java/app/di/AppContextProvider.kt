/*
 * Provides the Context that the singleton graph injects without a qualifier: the application
 * context after DebugLocale.applyDebugLocale has processed it.
 */
package app.di

import android.content.Context
import app.logging.DebugLocale
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class AppContextProvider {

    /**
     * This binding has no scope, so applyDebugLocale runs again each time a Context is injected.
     */
    @Provides
    fun provideAppContext(@ApplicationContext appContext: Context): Context {
        return DebugLocale.applyDebugLocale(appContext)
    }

}
