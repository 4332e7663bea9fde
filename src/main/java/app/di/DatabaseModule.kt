/*
 * Builds the Room database and its DAOs, one shared Moshi instance, and the preference,
 * debug-preference and remote-config singletons. Moshi feeds Converters, which Room registers as
 * its type converter. Moshi also feeds the List<String> adapter that AppPreferences receives
 * behind a Provider, so the adapter is not obtained until get is called on it.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.prefs2.AppPreferences
import app.prefs2.DebugPrefs
import app.prefs2.DebugPrefsImpl
import app.prefs2.UserSettings
import app.firebase.RemoteConfig
import app.firebase.RemoteConfigImpl
import co.meldelia.mojitto.common.db.Converters
import co.meldelia.mojitto.common.db.DailyTorneRenDao
import co.meldelia.mojitto.common.db.MojittoDatabase
import co.meldelia.mojitto.common.db.PurchaseDao
import co.meldelia.mojitto.ui.more.data.model.MojittoTotalData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Provider
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Singleton
    @Provides
    fun provideDatabase(
        @ApplicationContext applicationContext: Context,
        typeConverters: Converters
    ): MojittoDatabase {
        // Only migration1to2 is registered and no destructive fallback is set, so Room throws on
        // open if an install needs an upgrade path that has no registered migration.
        return Room.databaseBuilder(
            applicationContext,
            MojittoDatabase::class.java, "mojitto_database"
        )
            .addMigrations(MojittoDatabase.migration1to2)
            .addTypeConverter(typeConverters)
            .build()
    }

    /**
     * Unlike the torne-ren DAO, this one is unscoped, so each request calls db.purchaseDao() again
     * on the single database.
     */
    @Provides
    fun providePurchaseDao(db: MojittoDatabase): PurchaseDao {
        return db.purchaseDao()
    }

    @Singleton
    @Provides
    fun provideDailyTorneRenDao(db: MojittoDatabase): DailyTorneRenDao = db.dailyTorneRenDao()

    @Singleton
    @Provides
    fun provideConverters(moshi: Moshi) = Converters(moshi)

    @Singleton
    @Provides
    fun provideStringListAdapter(moshi: Moshi): JsonAdapter<List<String>> {
        return moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
    }

    /**
     * Registering MojittoTotalData's adapter here lets every consumer of this shared Moshi,
     * including Converters and RemoteConfigImpl, handle that type.
     */
    @Singleton
    @Provides
    fun provideMoshi(): Moshi = Moshi
        .Builder()
        .add(MojittoTotalData.createAdapter())
        .build()

    /**
     * The adapter is passed as a Provider rather than resolved here, which defers its creation to
     * the first get.
     */
    @Singleton
    @Provides
    fun providePreferences(@ApplicationContext appContext: Context, moshiAdapter: Provider<JsonAdapter<List<String>>>): UserSettings =
        AppPreferences(appContext, moshiAdapter)

    /**
     * One RemoteConfigImpl for the app, since it keeps the image download job between calls.
     */
    @Singleton
    @Provides
    fun provideRemoteConfig(moshi: Moshi, prefs: UserSettings, debugPrefs: DebugPrefs): RemoteConfig
            = RemoteConfigImpl(moshi, prefs, debugPrefs)

    @Singleton
    @Provides
    fun provideDebugPreferences(@ApplicationContext appContext: Context): DebugPrefs
            = DebugPrefsImpl(appContext)
}
