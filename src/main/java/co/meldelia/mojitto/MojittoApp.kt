/*
 * Application entry point that, once Hilt has injected its fields, sets up process-wide services
 * in a fixed order: app properties, the screen-lock observer, notification channels, the calendar
 * and widget observers, Firebase, analytics, remote config, billing and membership reporting. Each
 * observer goes on ProcessLifecycleOwner, so it follows the whole process rather than one
 * activity. The companion flags either read BuildConfig.DEBUG or return a constant.
 */
package co.meldelia.mojitto

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.attrs.BaseApplication
import app.billing.BillingLifecycle
import app.build.BuildConfig
import app.config.AppProperties
import app.firebase.AnalyticsLogger
import app.firebase.RemoteConfig
import app.gold.GoldUserTypeLiveDataUseCase
import app.logging.DateHelper
import app.prefs2.DebugPrefs
import app.prefs2.UserSettings
import app.subscription.GoldUserType
import co.meldelia.mojitto.push.PushChannel
import co.meldelia.mojitto.ui.calendar.CalendarDateUpdateObserver
import co.meldelia.mojitto.ui.screenLock.ScreenLockLifecycleObserver
import co.meldelia.mojitto.widget.WidgetLifecycleObserver
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import dagger.Lazy
import javax.inject.Inject

@HiltAndroidApp
class MojittoApp : BaseApplication() {
    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var prefs: UserSettings

    @Inject
    lateinit var appProperties: AppProperties

    @Inject
    lateinit var debugPrefs: DebugPrefs

    @Inject
    lateinit var billingLifecycle: BillingLifecycle

    /**
     * Lazy defers building the use case until observeGoldUserType calls get().
     */
    @Inject
    lateinit var getGoldUserType: Lazy<GoldUserTypeLiveDataUseCase>

    companion object {
        // Filled in onCreate; reading it or appComponent before then throws, because it is
        // lateinit.
        @SuppressLint("StaticFieldLeak")
        lateinit var applicationContextHolder: ContextHolder

        // Always false, whatever the build type.
        fun isFeatureEnabled(): Boolean {
            return false
        }

        /** Debug builds log to logcat and offer the developer settings and debug overrides. */
        val isDebug: Boolean
            get() = BuildConfig.DEBUG

        val isDeveloper: Boolean
            get() = BuildConfig.DEBUG

        val isDebugPresetMode: Boolean
            get() = BuildConfig.DEBUG

        fun isDebugBuild(): Boolean = BuildConfig.DEBUG

        fun isDebugMode(): Boolean = BuildConfig.DEBUG

        /** Debug builds use the test products of the store. */
        fun isTestMode(): Boolean = BuildConfig.DEBUG

        // Always true, in debug and release builds alike.
        fun isBillingEnabled(): Boolean = true

        val appComponent: ContextHolder
            get() = applicationContextHolder

        // component() returns the wrapped context itself, typed as Any, so callers must cast it.
        class ContextHolder(val context: Context) {
            fun component(): Any = context
        }
    }

    override fun onCreate() {
        // Hilt injects the lateinit fields during super.onCreate(), so every step below that reads
        // them must stay after this call.
        super.onCreate()
        applicationContextHolder = ContextHolder(applicationContext)
        initAppProperties()
        registerScreenLock()
        initPushNotifications()
        registerCalendarObserver()
        registerWidgetObserver()
        FirebaseApp.initializeApp(this)
        AnalyticsLogger.initialize()
        remoteConfig.initialize()
        registerBillingLifecycle()
        observeGoldUserType()
    }

    fun initAppProperties() {
        appProperties.initialize()
    }

    fun registerBillingLifecycle() {
        // A newly added observer is replayed the events up to the current process state, so
        // billingLifecycle also sees states reached before this call.
        ProcessLifecycleOwner.get().lifecycle.addObserver(billingLifecycle)
    }

    fun initPushNotifications() {
        PushChannel.createNotificationChannels(applicationContext)
    }

    fun registerScreenLock() {
        ProcessLifecycleOwner.get().lifecycle.also { lifecycle ->
            lifecycle.addObserver(ScreenLockLifecycleObserver(prefs, applicationContext))
        }
    }

    fun registerCalendarObserver() {
        // The reset runs before the observer is added, so it comes first even when catch-up events
        // reach the observer during addObserver.
        DateHelper.resetLastDate()
        ProcessLifecycleOwner.get().lifecycle.also { lifecycle ->
            lifecycle.addObserver(CalendarDateUpdateObserver())
        }
    }

    fun registerWidgetObserver() {
        ProcessLifecycleOwner.get().lifecycle.also { lifecycle ->
            lifecycle.addObserver(WidgetLifecycleObserver(applicationContext))
        }
    }

    fun observeGoldUserType() {
        // Reports the membership type to analytics on every change, for the whole app lifetime.
        val userTypeLiveData = getGoldUserType.get().invoke()
        val reportUserType: (GoldUserType) -> Unit = { userType ->
            AnalyticsLogger.reportMemberType(userType)
        }
        // LiveData requires this call on the main thread, which holds inside onCreate; a value
        // already set is delivered right away.
        userTypeLiveData.observeForever(reportUserType)
    }
}
