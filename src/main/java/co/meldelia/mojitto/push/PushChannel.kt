/*
 * Declares the notification channels and, in the companion, the daily-alarm logic.
 * scheduleDailyAlarm reads the stored alarm time from UserSettings and sets an alarm clock whose
 * broadcast reaches DailyAlarmReceiver, which posts through showDailyNotification and reschedules.
 * Nothing records that the alarm is set. Instead, isEnabledOnAlarmManager looks up the same
 * broadcast PendingIntent, so that lookup and getAlarmPendingIntent must use the same request code
 * and intent. cancelDailyAlarm removes the PendingIntent and clears the stored time.
 */
package co.meldelia.mojitto.push

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import alerts.NamedType.ErrorType
import alerts.NamedType.WarningType
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.extensions.clearTop
import app.extensions.createIntent
import app.extensions.singleTop
import app.prefs2.UserSettings
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.HourMinute
import co.meldelia.mojitto.ui.main.MainActivity
import app.logging.AppLogger
import app.logging.DateHelper
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.Calendar

enum class PushChannel(
    val channelId: String,
    val nameResId: Int,
    val importance: Int
) {
    DAILY("daily_push_channel", R.string.notification_channel_daily, NotificationManager.IMPORTANCE_HIGH);

    companion object AlarmScheduler {
        /**
         * Returns false without scheduling when the context is null, no time is stored, the time
         * fails to parse, or exact alarms are not allowed. It returns true once setAlarmClock has
         * been called.
         */
        fun scheduleDailyAlarm(
            context: Context?,
            prefs: UserSettings
        ): Boolean {
            context ?: return false
            val alarmTime = prefs.alarmTime?.let {
                runCatching { HourMinute.parse(it).let { LocalTime.of(it.hour, it.minute) } }.getOrNull()
            } ?: return false
            // Seconds are dropped, so a receiver firing a few seconds into the alarm minute counts
            // as having reached it.
            val now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toLocalTime()
            // If today's alarm time has already been reached, schedule for tomorrow
            val dayOffset = if (now == alarmTime || now.isAfter(alarmTime)) 1 else 0
            val triggerAtMillis = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                add(Calendar.DAY_OF_YEAR, dayOffset)
                set(Calendar.HOUR_OF_DAY, alarmTime.hour)
                set(Calendar.MINUTE, alarmTime.minute)
                set(Calendar.SECOND, 0)
            }.timeInMillis
            val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val oper = getAlarmPendingIntent(context)
            // The same broadcast PendingIntent serves both as the alarm clock's show intent and as
            // the operation that fires.
            val info = AlarmManager.AlarmClockInfo(triggerAtMillis, oper)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and later, exact alarms may be denied. The failure is reported and
                // false is returned, and the PendingIntent created above stays until the caller
                // cancels it.
                if (!mgr.canScheduleExactAlarms()) {
                    AppLogger.reportError(
                        ErrorType.NOTIFICATION,
                        "createDailyAlarm fail! canScheduleExactAlarms=false."
                    )
                    return false
                }
                mgr.setAlarmClock(info, oper)
            } else {
                mgr.setAlarmClock(info, oper)
            }

            return true
        }

        /**
         * Does nothing when no alarm PendingIntent exists, so the stored time is kept in that
         * case. Otherwise it clears the time, then cancels both the alarm and the PendingIntent so
         * the existence check reports false.
         */
        fun cancelDailyAlarm(
            context: Context,
            prefs: UserSettings
        ) {
            if (!isEnabledOnAlarmManager(context, PushChannel.DAILY)) {
                return
            }
            prefs.alarmTime = null

            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val operation = getAlarmPendingIntent(context)
            am.cancel(operation)
            operation.cancel()
        }

        /**
         * Below Android 12 there is no exact-alarm restriction to check, so this reports true.
         */
        fun canScheduleExactAlarms(context: Context): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                    .canScheduleExactAlarms()
            } else {
                true
            }

        /**
         * FLAG_UPDATE_CURRENT reuses an existing PendingIntent with this request code and intent
         * rather than creating a second one.
         */
        fun getAlarmPendingIntent(context: Context): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                /* requestCode = */ 111,
                createReceiverIntent(context),
                /* flags = */ PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        fun createReceiverIntent(context: Context): Intent =
            Intent(context, DailyAlarmReceiver::class.java)

        /**
         * Creates only the channels that are missing, so an existing channel keeps its old name
         * and importance. A failure for one channel is logged as a warning and the loop continues.
         */
        fun createNotificationChannels(context: Context) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
            for (pushType in PushChannel.values()) {
                try {
                    val chId = pushType.channelId
                    if (notificationManager.getNotificationChannel(chId) == null) {
                        val notifyChannel = NotificationChannel(
                            chId,
                            context.getString(pushType.nameResId),
                            pushType.importance
                        )
                        if ("".isNotBlank()) {
                            notifyChannel.description = ""
                        }
                        notificationManager.createNotificationChannel(notifyChannel)
                    }
                } catch (e: Exception) {
                    AppLogger.reportWarning(WarningType.NOTIFICATION, "Channel($pushType) 생성 실패!", e)
                }
            }
        }

        /**
         * True only when the alarm PendingIntent exists, notifications are allowed, and exact
         * alarms can be scheduled. The checks stop at the first false.
         */
        fun isFullyEnabled(
            context: Context,
            channel: PushChannel
        ): Boolean = isEnabledOnAlarmManager(context, channel) &&
                isEnabledOnSystem(context, channel) &&
                canScheduleExactAlarms(context)

        fun isEnabledOnAlarmManager(
            context: Context,
            channel: PushChannel
        ): Boolean =
            when (channel) {
                // FLAG_NO_CREATE returns null instead of creating one, so this only tests whether
                // the PendingIntent from getAlarmPendingIntent is still live.
                PushChannel.DAILY -> PendingIntent.getBroadcast(
                    context,
                    /* requestCode = */ 111,
                    createReceiverIntent(context),
                    /* flags = */ PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
                ) != null
            }

        fun isEnabledOnSystem(
            context: Context,
            channel: PushChannel
        ): Boolean {
            val notificationManager = NotificationManagerCompat.from(context)
            // A channel that does not exist yields null, and null != IMPORTANCE_NONE, so it counts
            // as enabled. Only IMPORTANCE_NONE disables the channel.
            return notificationManager.areNotificationsEnabled() &&
                    notificationManager.getNotificationChannel(channel.channelId)
                        ?.importance != NotificationManager.IMPORTANCE_NONE
        }

        /**
         * Posts a notification with the weekday name as its text that opens MainActivity when
         * tapped. Id 119 is fixed, so each post replaces the previous one.
         */
        fun showDailyNotification(context: Context) {
            val pendingIntent = PendingIntent.getActivity(
                context,
                119,
                createIntent(context, MainActivity::class.java)
                    .clearTop()
                    .singleTop(),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notification = NotificationCompat.Builder(context, PushChannel.DAILY.channelId)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentText(DateHelper.weekdayName(context))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()
            val hasPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == 0
            // Without the notification permission it returns silently, and nothing is logged.
            if (!hasPermission) {
                return
            }
            NotificationManagerCompat.from(context).notify(119, notification)
        }
    }
}
