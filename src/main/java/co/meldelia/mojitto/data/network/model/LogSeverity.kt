/*
 * Severity levels for log entries, from DEFAULT up to EMERGENCY.
 */
package co.meldelia.mojitto.data.network.model

enum class LogSeverity {
    DEFAULT,
    DEBUG,
    INFO,
    NOTICE,
    WARNING,
    ERROR,
    CRITICAL,
    ALERT,
    EMERGENCY
}
