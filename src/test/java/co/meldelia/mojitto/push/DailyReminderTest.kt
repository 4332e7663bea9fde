/*
 * Checks PushChannel's daily reminder against Robolectric's alarm and notification shadows.
 * scheduleDailyAlarm turns the stored HHmm alarmTime into one RTC_WAKEUP alarm-clock alarm, set
 * for today or tomorrow. Firing that alarm posts the weekday reminder when this is allowed and
 * schedules the next day even when nothing is posted. A boot broadcast only reschedules. Each test
 * starts with exact alarms and notifications allowed, and the helpers read the single scheduled
 * alarm back as a local time.
 */
package co.meldelia.mojitto.push

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import app.logging.DateHelper
import app.prefs2.UserSettings
import co.meldelia.mojitto.MojittoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class DailyReminderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs: UserSettings
        get() = (app as MojittoApp).prefs
    /**
     * Getters, so each access wraps the system service of the current application.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun allowAlarmsAndNotifications() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * single() fails unless exactly one alarm is set, so rescheduling must replace the previous
     * alarm. The trigger time is read from alarmClockInfo, so the alarm must be set as an alarm
     * clock.
     */
    private fun scheduledTime(): LocalDateTime {
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(alarm.alarmClockInfo!!.triggerTime), ZoneId.systemDefault())
            .truncatedTo(ChronoUnit.SECONDS)
    }

    /**
     * Zero-padded hour and minute, the stored format: 7:05 gives "0705".
     */
    private fun hhmm(time: LocalDateTime) = "%02d%02d".format(time.hour, time.minute)

    @Test
    fun theAlarmIsSetForTheStoredTimeTodayOrTomorrowOnceItHasPassed() {
        // Minute precision matches what an HHmm value can hold, so the expected times compare
        // equal to the truncated trigger time.
        val now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES)

        // If now is 23:30, later is 00:30 tomorrow; "0030" has already passed today, so the alarm
        // lands tomorrow and still equals later.
        val later = now.plusHours(1)
        prefs.alarmTime = hhmm(later)
        assertTrue(PushChannel.scheduleDailyAlarm(app, prefs))
        assertEquals(later, scheduledTime())

        // The current minute counts as passed.
        prefs.alarmTime = hhmm(now)
        assertTrue(PushChannel.scheduleDailyAlarm(app, prefs))
        // For example, at 14:30 the stored "1430" is expected at 14:30 tomorrow.
        assertEquals(now.plusDays(1), scheduledTime())
    }

    @Test
    fun schedulingFailsWithoutATimeOrWithoutExactAlarmPermission() {
        prefs.alarmTime = null
        assertEquals(false, PushChannel.scheduleDailyAlarm(app, prefs))
        // A stored time that is not "HHmm" cannot be scheduled either.
        prefs.alarmTime = "7:00"
        assertEquals(false, PushChannel.scheduleDailyAlarm(app, prefs))
        prefs.alarmTime = "0700"
        // The time is valid again, so the missing exact-alarm permission is the only reason left
        // to fail.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        assertEquals(false, PushChannel.scheduleDailyAlarm(app, prefs))
        // None of the failed calls left an alarm behind.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun theFiredAlarmPostsTheReminderAndSchedulesTheNextOne() {
        prefs.alarmTime = "0700"
        PushChannel.scheduleDailyAlarm(app, prefs)
        val first = scheduledTime()

        // fireAlarm sends the alarm's PendingIntent; idling the main looper runs the receiver.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        ShadowLooper.idleMainLooper()

        val notification = notifications.allNotifications.single()
        assertEquals("daily_push_channel", notification.channelId)
        assertEquals(DateHelper.weekdayName(app), notification.extras.getCharSequence("android.text").toString())
        // Only the time of day is compared, since the next alarm falls on a later date.
        assertEquals(first.toLocalTime(), scheduledTime().toLocalTime())
    }

    @Test
    fun afterABootTheAlarmIsOnlyRescheduled() {
        prefs.alarmTime = "0700"

        // No schedule call comes before this, so the one alarm read below must come from the boot
        // handling.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        ShadowLooper.idleMainLooper()

        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals("0700", hhmm(scheduledTime()))
    }

    @Test
    fun aFiredAlarmPostsNothingWhenNotificationsAreOffOrNotPermitted() {
        prefs.alarmTime = "0700"
        PushChannel.scheduleDailyAlarm(app, prefs)

        // Without the notification permission nothing shows, but tomorrow's alarm is still set.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        ShadowLooper.idleMainLooper()
        assertTrue(notifications.allNotifications.isEmpty())
        // There is still exactly one alarm: the fired one was replaced, not lost.
        assertEquals(1, alarms.scheduledAlarms.size)

        // With notifications switched off for the app nothing shows either, and the next alarm
        // is still set so the reminder comes back once they are switched on again.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        notifications.setNotificationsEnabled(false)
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        ShadowLooper.idleMainLooper()
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals(1, alarms.scheduledAlarms.size)
    }
}
