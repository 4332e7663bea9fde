package app.di

import android.content.Context
import app.logging.DebugLocale
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

class AppContextProvider {

    @Provides
    fun provideAppContext(@ApplicationContext appContext: Context): Context {
        // Unqualified Context injections receive this wrapped context, not the raw application
        // context.
        return DebugLocale.applyDebugLocale(appContext)
    }

}
