package logger

import alerts.NamedType
import android.os.Build
import api.LogApi
import co.meldelia.mojitto.data.network.model.LogRequest
import co.meldelia.mojitto.data.network.model.LogSeverity
import config.AppVersion
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import app.prefs2.UserSettings
import retrofit2.Retrofit
import retrofit2.create

class LogRepositoryImpl(
    private val retrofit: Retrofit,
    private val lambdaRetrofit: Retrofit,
    private val appScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val prefs: UserSettings,
): Logger {
    override fun log(severity: LogSeverity, tag: NamedType, msg: String, error: Throwable?) {
        // The API is created on the calling thread; only the request runs on the IO dispatcher
        val logApi = retrofit.create<LogApi>()
        // Fire-and-forget: log returns before the post runs, and nothing here catches a failed
        // request, so its outcome rests with appScope.
        appScope.launch(ioDispatcher) {
            logApi.postLog(
                LogRequest(
                    tag = tag.name,
                    message = msg,
                    stackTrace = error?.describeThrowable(),
                    severity = severity.name,
                    region = prefs.region,
                    userId = prefs.accessToken,
                    appVersionCode = AppVersion.VERSION_CODE,
                    appVersionName = AppVersion.VERSION_NAME,
                    osVersion = Build.VERSION.SDK_INT.toString(),
                )
            )
        }
    }

    /**
     * Renders the full printStackTrace text, including the cause chain, into a string. It is sent
     * only when an error is passed.
     */
    private fun Throwable.describeThrowable() = StringWriter()
        .also {
            this.printStackTrace(PrintWriter(it))
        }.toString()
}
