package app.logging

import android.util.Log

import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.data.network.model.LogSeverity

import alerts.NamedType
import dagger.hilt.EntryPoints
import di.LoggerEntryPoint

/**
 * The report methods always write to logcat and send to the remote logger, debug or not. debug,
 * warn and the log methods write only when MojittoApp.isDebug is true.
 */
object AppLogger {
    // Remote logger looked up through the running application's entry point on each report, so
    // one cached from an earlier Application instance (tests run many in one process) is never used
    private val remoteLogger get() = EntryPoints.get(MojittoApp.appComponent.component(), LoggerEntryPoint::class.java).remoteLogger()

    /** Logs an debug message in debug mode only */
    fun debug(message: String) {
        // Fixed tag, so every message from debug shares one logcat filter.
        logDebug("Mojitto Debug", message)
    }

    /** Logs an debug message in debug mode only */
    fun logDebug(tag: String, message: String) {
        if (MojittoApp.isDebug) {
            Log.d(tag, message)
        }
    }

    /** Logs an error message in debug mode only */
    fun logError(tag: String, message: String, throwable: Throwable? = null) {
        if (MojittoApp.isDebug) {
            Log.e(tag, message, throwable)
        }
    }

    /** Logs an info message in debug mode only */
    fun logInfo(tag: String, message: String) {
        if (MojittoApp.isDebug) {
            Log.i(tag, message)
        }
    }

    /**
     * Logs an error message in both debug and release mode
     * and reports it to the remote logger
     * */
    fun reportError(tag: NamedType.ErrorType, message: String, throwable: Throwable? = null) {
        // The enum constant's name is used as the logcat tag, so renaming a constant changes the
        // tag.
        Log.e(tag.name, message, throwable)
        remoteLogger.log(LogSeverity.ERROR, tag, message, throwable)
    }

    /**
     * Logs an info message in both debug and release mode
     * and reports it to the remote logger
     * */
    fun reportInfo(tag: NamedType.PurchaseInfoType, message: String) {
        // Accepts only PurchaseInfoType tags, so other info categories cannot be reported through
        // this method.
        Log.i(tag.name, message)
        remoteLogger.log(LogSeverity.INFO, tag, message)
    }

    /**
     * Logs a warning message in both debug and release mode
     * and reports it to the remote logger
     * */
    fun reportWarning(tag: NamedType.WarningType, message: String, throwable: Throwable? = null) {
        Log.w(tag.name, message)
        remoteLogger.log(LogSeverity.WARNING, tag, message, throwable)
    }

    /** Logs an warning message in debug mode only */
    fun warn(message: String) {
        // Fixed tag, so every message from warn shares one logcat filter.
        logWarning("Mojitto Warn", message)
    }

    /** Logs an warning message in debug mode only */
    fun logWarning(tag: String, message: String) {
        if (MojittoApp.isDebug) {
            Log.w(tag, message)
        }
    }
}
