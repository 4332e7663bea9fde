/*
 * Holds an hour and a minute and converts them to and from a four-character string.
 */
package co.meldelia.mojitto.common.model

import app.logging.DateHelper

data class HourMinute(val hour: Int = 0, val minute: Int = 0) {

    companion object {
        /**
         * Characters 0–1 become the hour and 2–3 the minute. For example, "0930" gives 9:30.
         * Shorter input or non-digits throw.
         */
        fun parse(timeString: String): HourMinute {
            val hour = timeString.substring(0, 2).toInt()
            val minute = timeString.substring(2, 4).toInt()

            return HourMinute(hour, minute)
        }
    }

    fun format() = DateHelper.getDecimalFormat().format(hour) + DateHelper.getDecimalFormat().format(minute)
}
