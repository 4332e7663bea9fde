/*
 * Keeps a cached today, yesterday and last-seen date, and turns yyyyMMdd, yyyyMM and yyyy.MM
 * strings into dates, comparisons, counts and display text. updateDates fills nowDate and
 * yesterdayDate, and resetLastDate also sets lastDate, so one of them must run before any method
 * reads these lateinit fields, or the read throws. Most comparisons use the cached nowDate, which
 * stays fixed until updateDates runs again, while a few methods read the clock directly. Month
 * positions count January 2020 as the first month. String inputs go through LocalDate.parse, so a
 * malformed string throws DateTimeParseException.
 */
package app.logging

import android.content.Context
import android.text.format.DateFormat
import app.prefs2.DebugPrefs
import app.prefs2.UserSettings
import app.subscription.GoldUserType
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.MonthDay
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

object DateHelper {

    lateinit var nowDate: LocalDate
    lateinit var yesterdayDate: LocalDate
    /**
     * Last date seen; updateLastDateIfAdvanced moves it forward to nowDate.
     */
    lateinit var lastDate: LocalDate

    val formatterYyyyMMdd: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    val formatterYyyyMM: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM")
    val formatterYyyyDotMM: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy.MM")
    /**
     * Pads to two digits with US symbols, so 7 becomes "07"; getDecimalFormat hands out this one
     * shared instance.
     */
    private val decimalFormat = DecimalFormat("00", DecimalFormatSymbols.getInstance(Locale.US))

    /**
     * Takes a yyyyMM month and steps back one day from its first day, so "202403" gives
     * "20240229".
     */
    fun lastDayOfPreviousMonth(monthDate: String): String {
        val firstOfMonth = LocalDate.parse(monthDate + "01", formatterYyyyMMdd)
        return firstOfMonth.minusDays(1).format(formatterYyyyMMdd)
    }

    fun todayString(): String = nowDate.format(formatterYyyyMMdd)

    fun dateChangedTodayMessage(context: Context): String {
        val dateFormatPattern = context.getString(R.string.datechanged_date_format)
        return context.getString(
            R.string.datechanged_today,
            nowDate.format(DateTimeFormatter.ofPattern(dateFormatPattern))
        )
    }

    /**
     * Counts January 2020 as 1; with nowDate 2020-03-15, MONTHS.between gives 2 whole months, so
     * the result is 3.
     */
    fun monthCountSince2020(): Int {
        val start = LocalDate.of(2020, 1, 1)
        return ChronoUnit.MONTHS.between(start, nowDate).toInt() + 1
    }

    fun currentMonthInt(): Int = nowDate.format(formatterYyyyMM).toInt()

    fun yearOf(monthDate: String): Int {
        val date = LocalDate.parse(monthDate + "01", formatterYyyyMMdd)
        return date.year
    }

    fun yesterdayString(): String = yesterdayDate.format(formatterYyyyMMdd)

    fun dateChangedYesterdayMessage(context: Context): String {
        val dateFormatPattern = context.getString(R.string.datechanged_date_format)
        return context.getString(
            R.string.datechanged_yesterday,
            yesterdayDate.format(DateTimeFormatter.ofPattern(dateFormatPattern))
        )
    }

    /**
     * Sets lastDate to the real today before refreshing nowDate, so updateLastDateIfAdvanced
     * returns false until updateDates runs on a later day.
     */
    fun resetLastDate() {
        lastDate = LocalDate.now()
        updateDates()
    }

    fun isIn2023(): Boolean = nowDate.year == 2023

    fun isCurrentYearMonth(year: Int, month: Int): Boolean {
        return year == nowDate.year && month == nowDate.monthValue
    }

    fun isSameMonthAsNow(monthDate: String): Boolean {
        val date = LocalDate.parse(monthDate + "01", formatterYyyyMMdd)
        return date.year == nowDate.year && date.month == nowDate.month
    }

    /**
     * Returns true once per new day: the first call after nowDate passes lastDate catches lastDate
     * up, and later calls that day return false.
     */
    fun updateLastDateIfAdvanced(): Boolean {
        return if (nowDate.isAfter(lastDate)) {
            lastDate = nowDate
            true
        } else {
            false
        }
    }

    fun isAfterNow(date: String): Boolean {
        val convertedDate = LocalDate.parse(date, formatterYyyyMMdd)
        return convertedDate.isAfter(nowDate)
    }

    /**
     * The start is excluded and the end included, so this holds from December 1 through December
     * 31, while November 30 gives false.
     */
    fun isInYearEndPeriod(): Boolean {
        val start = MonthDay.of(11, 30)
        val end = MonthDay.of(12, 31)
        val today = MonthDay.from(nowDate)
        return today.isAfter(start) && (today.isBefore(end) || today == end)
    }

    fun needsDailyReset(prefs: UserSettings, debugPrefs: DebugPrefs): Boolean {
        // Debug builds can force this with the debug toggle
        if (MojittoApp.isDebugMode() && debugPrefs.changeDatePopup) return true
        // Only checked between 00:00 and 03:59
        if (LocalDateTime.now().hour >= 4) return false
        // True when the saved date differs from today
        return !nowDate.isEqual(LocalDate.parse(prefs.dateChangedPopupShownDate, formatterYyyyMMdd))
    }

    /**
     * Gold users never get a nudge; for others it is due from seven days after the target onward,
     * so target 20240101 is due from 20240108.
     */
    fun isNudgeDue(targetNudgeDate: String, goldUserType: GoldUserType): Boolean {
        if (goldUserType.isGold) return false
        val targetDate = LocalDate.parse(targetNudgeDate, formatterYyyyMMdd)
        return !nowDate.isBefore(targetDate.plusDays(7))
    }

    fun isBeforeNow(date: String): Boolean {
        val convertedDate = LocalDate.parse(date, formatterYyyyMMdd)
        return convertedDate.isBefore(nowDate)
    }

    fun isTodayDate(date: String): Boolean {
        val convertedDate = LocalDate.parse(date, formatterYyyyMMdd)
        return convertedDate.isEqual(nowDate)
    }

    /**
     * Adds one day to the receiver, so month and year ends work: "20240228" isConsecutiveDay
     * "20240229" is true, while "20240228" isConsecutiveDay "20240301" is false.
     */
    infix fun String.isConsecutiveDay(date: String): Boolean {
        val prevDate = LocalDate.parse(this, formatterYyyyMMdd)
        val targetDate = LocalDate.parse(date, formatterYyyyMMdd)
        return prevDate.plusDays(1).isEqual(targetDate)
    }

    /**
     * Must run before any method reads nowDate or yesterdayDate; unless it is called again after
     * midnight, both keep the old day.
     */
    fun updateDates() {
        nowDate = LocalDate.now()
        yesterdayDate = nowDate.minusDays(1)
    }

    /**
     * The 12-hour pattern puts the locale's AM/PM marker first, so 13:05 becomes "PM 01:05" in an
     * English locale.
     */
    fun formatTime(context: Context, hourOfDay: Int, minute: Int): String {
        val timeFormatter = if (DateFormat.is24HourFormat(context)) {
            DateTimeFormatter.ofPattern("HH:mm")
        } else {
            DateTimeFormatter.ofPattern("a hh:mm")
        }
        return LocalTime.of(hourOfDay, minute).format(timeFormatter)
    }

    /**
     * Converts epoch milliseconds in the device's default time zone, so the same timestamp can
     * show a different time after a zone change.
     */
    fun formatTimestamp(context: Context, timestampMillis: Long): String {
        val localDateTime = Instant.ofEpochMilli(timestampMillis)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()

        val formatter = if (DateFormat.is24HourFormat(context)) {
            DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm")
        } else {
            DateTimeFormatter.ofPattern("yyyy.MM.dd a hh:mm")
        }

        return localDateTime.format(formatter)
    }


    fun todayUnderscoreString(): String {
        val underscoreFormatter = DateTimeFormatter.ofPattern("yyyy_MM_dd")
        return nowDate.format(underscoreFormatter)
    }

    /**
     * Position 0 is January 2020 and the last position is the current month: with a count of 3,
     * position 0 steps back 2 months. It steps back from YearMonth.now(), not from nowDate.
     */
    fun monthAtPosition(position: Int): String {
        val monthOffset = monthCountSince2020() - 1 - position
        return YearMonth.now().minusMonths(monthOffset.toLong()).format(formatterYyyyMM)
    }

    /**
     * Shows one month unless the day five days back falls in another month: nowDate 2024-03-02
     * gives "2024.02-03", 2024-01-03 gives "2023.12-2024.01" and 2024-03-20 gives "2024.03".
     */
    fun formatDateRangeLabel(): String {
        val fiveDaysAgo = nowDate.minusDays(5)
        val monthFormatter = DateTimeFormatter.ofPattern("MM")

        return when {
            fiveDaysAgo.monthValue != nowDate.monthValue -> {
                if (fiveDaysAgo.year != nowDate.year)
                    "${fiveDaysAgo.format(formatterYyyyDotMM)}-${nowDate.format(formatterYyyyDotMM)}"
                else
                    "${fiveDaysAgo.format(formatterYyyyDotMM)}-${nowDate.format(monthFormatter)}"
            }
            else -> nowDate.format(formatterYyyyDotMM)
        }
    }

    /**
     * Reads the clock rather than nowDate; Sunday is reached through the else branch.
     */
    fun weekdayName(context: Context): String {
        return when (LocalDate.now().dayOfWeek) {
            DayOfWeek.MONDAY -> context.getString(R.string.mojito_ment_monday)
            DayOfWeek.TUESDAY -> context.getString(R.string.mojito_ment_tuesday)
            DayOfWeek.WEDNESDAY -> context.getString(R.string.mojito_ment_wednesday)
            DayOfWeek.THURSDAY -> context.getString(R.string.mojito_ment_thursday)
            DayOfWeek.FRIDAY -> context.getString(R.string.mojito_ment_friday)
            DayOfWeek.SATURDAY -> context.getString(R.string.mojito_ment_saturday)
            else -> context.getString(R.string.mojito_ment_sunday)
        }
    }

    /**
     * Gives the hour of the current clock time as 0 to 23 without padding, so it returns "9", not
     * "09".
     */
    fun getCurrentHour(): String {
        val hourFormatter = DateTimeFormatter.ofPattern("H")
        return LocalDateTime.now().format(hourFormatter)
    }

    /**
     * Day and weekday names follow the default locale, so "20240301" gives "1 Friday" in English.
     */
    fun formatDayAndWeekday(date: String): String {
        val localDate = LocalDate.parse(date, formatterYyyyMMdd)
        return localDate.format(DateTimeFormatter.ofPattern("d EEEE"))
    }

    /**
     * The quoted parentheses are literal text, so "20240301" gives "1(Fri)" in English.
     */
    fun formatDayWithWeekdayInParens(date: String): String {
        val localDate = LocalDate.parse(date, formatterYyyyMMdd)
        return localDate.format(DateTimeFormatter.ofPattern("d'('EEE')'"))
    }

    /**
     * Counts whole days from the date to nowDate; the result is negative when the date is later.
     */
    fun daysSince(date: String): Long {
        val since = LocalDate.parse(date, formatterYyyyMMdd)
        return ChronoUnit.DAYS.between(since, nowDate)
    }

    fun dayOfMonth(date: String): Int = LocalDate.parse(date, formatterYyyyMMdd).dayOfMonth

    fun weekdayShort(date: String): String =
        LocalDate.parse(date, formatterYyyyMMdd).format(DateTimeFormatter.ofPattern("EEE"))

    /**
     * Null passes through unchanged; otherwise "20240301" becomes "2024.03.01".
     */
    fun formatDotDate(date: String?): String? {
        if (date == null) return null
        val localDate = LocalDate.parse(date, formatterYyyyMMdd)
        return localDate.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))
    }

    fun formatYearMonth(localDate: LocalDate): String = localDate.format(formatterYyyyDotMM)

    fun getDecimalFormat(): DecimalFormat = decimalFormat

    fun daysInMonth(monthDate: String): Int {
        return YearMonth.parse(monthDate, formatterYyyyMM).lengthOfMonth()
    }

    /**
     * Newest first: index 0 is the current month and the last index is January 2020, the reverse
     * of monthAtPosition's order.
     */
    fun listRecentMonths(): List<String> {
        val monthCount = monthCountSince2020()
        return (0 until monthCount).map { YearMonth.now().minusMonths(it.toLong()).format(formatterYyyyMM) }
    }

    /**
     * For the current month this returns the days so far including today; any other month gives
     * its full length, so February 2024 gives 29.
     */
    fun daysInMonthToDate(year: Int, month: Int): Int {
        return if (nowDate.monthValue == month && nowDate.year == year) nowDate.dayOfMonth
        else LocalDate.of(year, month, 1).lengthOfMonth()
    }

    /**
     * Returns the weekday of the month's first day as counted by orderInWeek, 0 for Sunday to 6
     * for Saturday; March 2024 starts on a Friday, giving 5.
     */
    fun firstWeekdayOffset(monthDate: String): Int {
        val dayOfWeek = YearMonth.parse(monthDate, formatterYyyyMM).atDay(1).dayOfWeek
        return orderInWeek(dayOfWeek)
    }

    /**
     * With isReversed, position follows monthAtPosition, where 0 is January 2020; without it,
     * position is the number of months back from the current month.
     */
    fun monthStartDate(position: Int, isReversed: Boolean = true): LocalDate {
        val monthIndex = if (isReversed) monthCountSince2020() - 1 - position else position
        return YearMonth.now().minusMonths(monthIndex.toLong()).atDay(1)
    }

    fun monthOf(monthDate: String): Int{
        val date = LocalDate.parse(monthDate + "01", formatterYyyyMMdd)
        return date.monthValue
    }

    /**
     * Inverse of monthStartDate, and null gives -1. MONTHS.between counts whole months, so
     * 2024-01-01 to 2024-03-10 gives 2 but 2024-01-15 to 2024-03-10 gives 1; first-of-month dates
     * match calendar months.
     */
    fun monthIndexOf(date: LocalDate?, isReversed: Boolean = true): Int {
        if (date == null) return -1
        val fromMonth = ChronoUnit.MONTHS.between(date, LocalDate.now()).toInt()
        return if (isReversed) monthCountSince2020() - 1 - fromMonth else fromMonth
    }

    /**
     * Uses Sunday-first order, with Sunday reached through the else branch as 0.
     */
    fun orderInWeek(dayOfWeek: DayOfWeek) =  when(dayOfWeek) {
        DayOfWeek.MONDAY -> 1
        DayOfWeek.TUESDAY -> 2
        DayOfWeek.WEDNESDAY -> 3
        DayOfWeek.THURSDAY -> 4
        DayOfWeek.FRIDAY -> 5
        DayOfWeek.SATURDAY -> 6
        else -> 0
    }

    /**
     * Counting back from nowDate, 0 gives today's string and 1 gives yesterday's.
     */
    fun daysAgo(pastAmount: Int): String {
        return nowDate.minusDays(pastAmount.toLong()).format(formatterYyyyMMdd)
    }

}
