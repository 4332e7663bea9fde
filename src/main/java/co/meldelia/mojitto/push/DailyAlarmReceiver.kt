/*
 * Handles both the daily alarm broadcast and the boot-completed broadcast. On an alarm, it asks
 * PushChannel whether the daily channel is fully enabled. If so, it posts the daily notification;
 * otherwise it reports a multi-line diagnostic of each enabling condition. Either way, it then has
 * PushChannel schedule the next alarm from the stored time, and cancels the alarm if that fails.
 */
package co.meldelia.mojitto.push

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import alerts.NamedType.ErrorType
import base.BaseReceiver
import app.prefs2.UserSettings
import app.logging.AppLogger
import java.util.Date
import javax.inject.Inject

class DailyAlarmReceiver : BaseReceiver() {
    @Inject
    lateinit var prefs: UserSettings

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        super.onReceive(context, intent)
        val type = ErrorType.NOTIFICATION
        val tag = type.name
        val current = Date()
        AppLogger.logDebug(tag, "DailyAlarmReceiver onReceive => intent: $intent, time: $current")
        // Without a context nothing can be checked or rescheduled, so the alarm chain stops here.
        if (context == null) {
            AppLogger.reportError(type, "DailyAlarmReceiver received but no CONTEXT")
            return
        }
        // After a reboot the alarm's PendingIntent no longer exists, so the enabled check would
        // fail. The boot broadcast therefore skips it and only reschedules, posting no
        // notification.
        val isBootCompleted = intent?.action == Intent.ACTION_BOOT_COMPLETED
        if (!isBootCompleted &&
            !PushChannel.isFullyEnabled(context, PushChannel.DAILY)
        ) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val msg = StringBuilder()
            msg.append("DailyAlarmReceiver received but not enabled")
            msg.appendLine()
            msg.append("isEnabledOnAlarmManager=${PushChannel.isEnabledOnAlarmManager(context, PushChannel.DAILY)}")
            msg.appendLine()
            msg.append("isEnabledOnSystem=${PushChannel.isEnabledOnSystem(context, PushChannel.DAILY)}")
            msg.appendLine()
            msg.append("isBatteryOptimizationIgnored=${pm.isIgnoringBatteryOptimizations(context.packageName)}")
            msg.appendLine()
            // isBackgroundRestricted exists only from Android P, so older versions report false
            // here.
            msg.append("isBackgroundRestricted=${(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activityManager.isBackgroundRestricted)}")
            msg.appendLine()
            msg.append("canScheduleExactAlarms=${PushChannel.canScheduleExactAlarms(context)}")
            msg.appendLine()
            AppLogger.reportError(type, msg.toString())
        } else {
            AppLogger.logDebug(type.name, "DailyAlarm is ENABLED!")
            if (!isBootCompleted) {
                PushChannel.showDailyNotification(context)
            }
        }
        // Rescheduled in either case, so delivery resumes once notifications are switched back on.
        // If rescheduling fails, the stale PendingIntent is cancelled so that
        // isEnabledOnAlarmManager reports false afterwards.
        if (!PushChannel.scheduleDailyAlarm(context, prefs)) {
            PushChannel.cancelDailyAlarm(context, prefs)
        }
    }
}
