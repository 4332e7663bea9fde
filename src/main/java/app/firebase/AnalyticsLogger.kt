/*
 * Sends app usage events and one user property to Firebase Analytics through a single shared
 * sender. Each log method builds a small string map and passes it to logEvent, which bundles the
 * pairs, sends them and echoes the event to the debug log. initialize must run before any other
 * call, because every method reads sender.
 */
package app.firebase

import app.logging.AppLogger
import app.logging.DateHelper
import app.prefs2.UserSettings
import app.subscription.GoldUserType
import co.meldelia.mojitto.common.model.HourMinute
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AnalyticsLogger {
    /**
     * This is set only by initialize. Reading it before that throws
     * UninitializedPropertyAccessException, so any log or report call made earlier fails.
     */
    lateinit var sender: FirebaseAnalytics

    fun reportMemberType(goldUserType: GoldUserType) {
        sender.setUserProperty("member_type", goldUserType.memberType)
    }

    fun initialize() {
        sender = Firebase.analytics
    }

    fun logGoldFunnel(funnelName: String) {
        val paramMap = mapOf(
            "cta_name" to funnelName,
        )
        logEvent("gold_funnel", paramMap)
    }

    /**
     * Every public log method ends here. Parameter values are always strings, and the same map is
     * written to the debug log under the [FirebaseLogTest] tag.
     */
    fun logEvent(eventName: String, paramMap: Map<String, String>) {
        val parametersBuilder = ParametersBuilder().apply {
            paramMap.entries.forEach { param(it.key, it.value) }
        }
        sender.logEvent(eventName, parametersBuilder.bundle)
        AppLogger.logDebug("[FirebaseLogTest]", "eventName=$eventName, params=${paramMap}")
    }

    fun logShakitData(
        prefs: UserSettings,
        isToday: Boolean,
        dateGap: Long,
        emojiCount: Int,
        positivePercent: Int,
        isAlarmEnabled: Boolean,
    ) {
        // Booleans are sent as upper-case text, so true becomes "TRUE". alarm_onoff below uses the
        // same form.
        val shakitIsToday = isToday.toString().uppercase()
        // The count is put in buckets of ten up to 50, then one bucket for 51 to 100. For example,
        // 35 gives "31to40" and 72 gives "51to100".
        val emojiCountBin = when (emojiCount) {
            in 1..10 -> "1to10"
            in 11..20 -> "11to20"
            in 21..30 -> "21to30"
            in 31..40 -> "31to40"
            in 41..50 -> "41to50"
            in 51..100 -> "51to100"
            else -> "over100"
        }
        // Zero and 100 get their own labels. For example, 60 falls in "51to75" and 100 gives
        // "hundred".
        val positiveIndexBin = when (positivePercent) {
            0 -> "zero"
            in 1..25 -> "1to25"
            in 26..50 -> "26to50"
            in 51..75 -> "51to75"
            in 76..99 -> "76to99"
            else -> "hundred"
        }
        // Gaps up to 6 are sent as the plain number, so 3 becomes "3", while 9 becomes "over6".
        val shakitTodayGapBin = when {
            dateGap > 6 -> "over6"
            else -> dateGap.toString()
        }
        val alarmOnOffParam = isAlarmEnabled.toString().uppercase()
        // Backup counts as on whenever a Google backup date is stored.
        val backupParam = (prefs.lastGoogleBackupDate != null).toString().uppercase()
        val map = mutableMapOf(
            "shakit_is_today" to shakitIsToday,
            "emoji_count" to emojiCountBin,
            "shakit_today_gap" to shakitTodayGapBin,
            "alarm_onoff" to alarmOnOffParam,
            "shakit_is_today" to shakitIsToday,
            "shakit_is_today" to shakitIsToday,
            "shakit_hour" to DateHelper.getCurrentHour(),
            "positive_index_percent" to positiveIndexBin,
            "backup_onoff" to backupParam,
        ).apply {
            // alarm_hour is added only when the alarm is enabled, a time is stored and it parses.
            // If the formatted hour is null, the key is left out.
            prefs.alarmTime?.takeIf { isAlarmEnabled }?.let {
                HourMinute.parse(it)
            }?.let {
                DateHelper.getDecimalFormat().format(it.hour)?.let { hourStr ->
                    put("alarm_hour", hourStr)
                }
            }
        }
        logEvent("shakit_data", map)
    }

    fun logShare(shareChannel: String) {
        val paramMap = mapOf(
            "share_channel" to shareChannel,
        )
        logEvent("share_data", paramMap)
    }

    fun logTabClick(tabName: String) {
        val paramMap = mapOf(
            "tab_name" to tabName,
        )
        logEvent("tab_click", paramMap)
    }

    fun logTodayEmojiView(funnelView: String) {
        val paramMap = mapOf(
            "emoji_funnel_view" to funnelView,
        )
        logEvent("today_emoji_view", paramMap)
    }

    fun logTodayResultView(funnelView: String) {
        val paramMap = mapOf(
            "result_funnel_view" to funnelView,
        )
        logEvent("today_result_view", paramMap)
    }
}
