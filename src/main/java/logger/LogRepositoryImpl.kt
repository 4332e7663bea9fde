/*
 * Sends log entries to a remote endpoint through a Retrofit-created LogApi. Each log call builds a
 * request from its arguments, the user's settings and build and platform details, then posts it in
 * a coroutine on the app-wide scope with the injected background dispatcher.
 */
package logger

import alerts.NamedType
import android.os.Build
import co.meldelia.mojitto.data.network.LogApi
import co.meldelia.mojitto.data.network.model.LogRequest
import co.meldelia.mojitto.data.network.model.LogSeverity
import app.build.BuildConfig
import app.di.BackgroundThreadDispatcher
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging2.Logger
import app.prefs2.UserSettings
import retrofit2.Retrofit
import retrofit2.create
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogRepositoryImpl @Inject constructor(
    private val retrofit: Retrofit,
    private val appScope: CoroutineScope,
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val prefs: UserSettings,
): Logger {
    /**
     * The nickname and muid are read inside the coroutine, so the request carries their values
     * when it runs, not when log was called.
     */
    override fun log(severity: LogSeverity, tag: NamedType, msg: String, error: Throwable?) {
        // The API is created on the calling thread; only the request runs on the IO dispatcher
        val logApi = retrofit.create<LogApi>()
        // Fire-and-forget: log returns before the post runs, and a failed request is dropped.
        appScope.launch(ioDispatcher) {
            // runCatching also keeps a network or serialization exception from reaching the app
            // scope.
            runCatching { logApi.postLog(
                LogRequest(
                    tag = tag.name,
                    msg = msg,
                    error = error?.describeThrowable(),
                    severity = severity.name,
                    nickname = prefs.nickname,
                    muid = prefs.muid,
                    versionCode = BuildConfig.VERSION_CODE,
                    versionName = BuildConfig.VERSION_NAME,
                    platformVersion = Build.VERSION.SDK_INT.toString(),
                )
            ) }
        }
    }

    /**
     * Returns the full printStackTrace output, including any cause chain, as one string.
     */
    private fun Throwable.describeThrowable() = StringWriter()
        .also {
            this.printStackTrace(PrintWriter(it))
        }.toString()
}
