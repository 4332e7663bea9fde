/*
 * Logs one shakit event under Robolectric and reads back the last line written under the
 * [FirebaseLogTest] tag, checking the event name prefix and that each raw value has landed in its
 * bin.
 */
package app.firebase

import co.meldelia.mojitto.MojittoApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsLoggerTest {
    @Test
    fun shakitEventIsLoggedWithBinnedParameters() {
        val prefs = (RuntimeEnvironment.getApplication() as MojittoApp).prefs
        // The expected bins are: dateGap 7 as over6, emojiCount 37 as 31to40, and positivePercent
        // 100 as hundred; backup off comes from the untouched prefs.
        AnalyticsLogger.logShakitData(prefs, isToday = false, dateGap = 7, emojiCount = 37, positivePercent = 100, isAlarmEnabled = false)

        val message = ShadowLog.getLogsForTag("[FirebaseLogTest]").last().msg
        assertEquals(true, message.startsWith("eventName=shakit_data, "))
        listOf("shakit_is_today=FALSE", "shakit_today_gap=over6", "emoji_count=31to40",
            "positive_index_percent=hundred", "alarm_onoff=FALSE", "backup_onoff=FALSE").forEach {
            // The expected string doubles as the failure message, naming the pair that is missing.
            assertEquals(it, true, message.contains(it))
        }
    }
}
