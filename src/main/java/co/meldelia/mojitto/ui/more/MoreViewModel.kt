/*
 * Holds the state of a settings screen: an alarm time, a stream of UI events and the user's gold
 * type. The alarm time is read from stored settings by refreshAlarmTime or set directly by
 * setAlarmTime. checkNotificationSetup checks system permissions in a fixed order and posts at
 * most one event naming the settings page the UI should open.
 */
package co.meldelia.mojitto.ui.more

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_NONE
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.meldelia.mojitto.common.model.HourMinute
import co.meldelia.mojitto.push.PushChannel
import co.meldelia.mojitto.ui.more.data.model.MoreUiEvent
import app.gold.GoldUserTypeLiveDataUseCase
import app.logging.Event
import app.logging.NonNullLiveData
import app.prefs2.UserSettings
import app.subscription.GoldUserType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MoreViewModel @Inject constructor(
    val prefs: UserSettings,
    realTimeGoldUserType: GoldUserTypeLiveDataUseCase,
) : ViewModel() {
    private val mutableAlarmTime = MutableLiveData<HourMinute?>()
    val alarmTime: LiveData<HourMinute?>
        get() = mutableAlarmTime

    private val uiEventsLiveData: NonNullLiveData<MoreUiEvent?> =
        NonNullLiveData<MoreUiEvent?>()

    val uiEvents: LiveData<Event<MoreUiEvent?>?>
        get() = uiEventsLiveData

    /**
     * The use case is invoked once, at construction, and its LiveData is exposed as is.
     */
    val userType: LiveData<GoldUserType> = realTimeGoldUserType()

    fun refreshAlarmTime() {
        // A null stored value yields null without calling parse. Assigning value must happen on
        // the main thread.
        mutableAlarmTime.value =
            prefs.alarmTime?.let(HourMinute::parse)
    }

    /**
     * Emits the event for the first missing permission or setting and
     * returns true; returns false when notifications can be scheduled.
     */
    fun checkNotificationSetup(
        context: Context,
        channel: PushChannel
    ): Boolean {
        val notificationManager: NotificationManagerCompat =
            NotificationManagerCompat.from(context)
        val alarmManager: AlarmManager = context.getSystemService(
            Context.ALARM_SERVICE
        ) as AlarmManager

        // Exact-alarm permission is checked first, and only on API 31 and above. A user missing
        // both permissions therefore sees the exact-alarm screen before the notification one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !alarmManager.canScheduleExactAlarms()
        ) {
            uiEventsLiveData.postValueIfNotNull(
                MoreUiEvent.LaunchScheduleExactAlarm
            )

            true
        } else if (!notificationManager.areNotificationsEnabled()) {
            uiEventsLiveData.postValueIfNotNull(
                MoreUiEvent.LaunchNotificationSetting
            )

            true
        } else {
            val notificationChannel: NotificationChannel? =
                notificationManager.getNotificationChannel(
                    channel.channelId
                )

            // A channel that does not exist yet gives a null importance, which is not
            // IMPORTANCE_NONE, so the result is false.
            if (notificationChannel?.importance == IMPORTANCE_NONE) {
                uiEventsLiveData.postValueIfNotNull(
                    MoreUiEvent.LaunchNotificationChannel
                )

                true
            } else {
                false
            }
        }
    }

    fun setAlarmTime(newAlarmTime: HourMinute?) {
        // This only updates the observed value; nothing here writes it back to prefs.
        mutableAlarmTime.value = newAlarmTime
    }
}
