/*
 * Declares one log call taking a severity, a NamedType tag, a message and an optional Throwable.
 */
package app.logging2

import alerts.NamedType
import co.meldelia.mojitto.data.network.model.LogSeverity

interface Logger {

    fun log(
        severity: LogSeverity,
        tag: NamedType,
        msg: String,
        error: Throwable? = null
    )

}
