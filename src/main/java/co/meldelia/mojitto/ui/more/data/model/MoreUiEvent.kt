/*
 * Three singleton events forming a closed set that a when can match exhaustively.
 */
package co.meldelia.mojitto.ui.more.data.model

sealed class MoreUiEvent {
    object LaunchNotificationChannel : MoreUiEvent()
    object LaunchNotificationSetting : MoreUiEvent()
    object LaunchScheduleExactAlarm : MoreUiEvent()
}
