/*
 * Picks a greeting text from Android string resources. Caller flags, checked in a fixed priority
 * order, pick a fixed message or one of two by coin flip. With no flag set, the device clock's
 * hour picks one of five time-band pickers, and each picker returns a random resource id. In debug
 * mode a nonzero order number stored in DebugPrefs replaces the time-based pick through
 * getStringByOrder. Nothing is stored in the object; results depend only on the flags, the clock,
 * the random generator and the prefs.
 */
package app.logging

import android.content.Context
import app.prefs2.DebugPrefs
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import java.util.Calendar
import kotlin.random.Random

object GreetingProvider {

    /**
     * The when tests flags top to bottom and takes the first true one, so isZero beats isDefault,
     * which beats isNoText, isNoImage and isCompleteTorneRen; e.g. isZero=true with isDefault=true
     * yields BS001.
     */
    fun getGreeting(
        context: Context,
        debugPrefs: DebugPrefs,
        isDefault: Boolean = false,
        isZero: Boolean = false,
        isNoText: Boolean = false,
        isNoImage: Boolean = false,
        isCompleteTorneRen: Boolean = false
    ) : String {
        return when {
            isZero -> {
                context.getString(R.string.BS001)
            }
            isDefault -> {
                // Random.nextInt(2) returns 0 or 1, so each of the two strings has an even chance;
                // the next two branches use the same split.
                if (Random.nextInt(2) == 0)    context.getString(R.string.BS002)
                else                           context.getString(R.string.BS003)
            }
            isNoText -> {
                if (Random.nextInt(2) == 0)    context.getString(R.string.AST001)
                else                           context.getString(R.string.AST002)
            }
            isNoImage -> {
                if (Random.nextInt(2) == 0)    context.getString(R.string.ASP001)
                else                           context.getString(R.string.ASP002)
            }
            isCompleteTorneRen -> {
                context.getString(R.string.AS001)
            }
            else -> {
                // A debug build may force a specific message by its order number
                if (MojittoApp.isDebugMode()) {
                    val mentToShow = debugPrefs.mojittoMentList
                    // Zero means no override; any other value, even one outside 1..40, skips the
                    // clock and goes to getStringByOrder.
                    if (mentToShow != 0) {
                        return getStringByOrder(debugPrefs.mojittoMentList, context)
                    }
                }

                val cal: Calendar = Calendar.getInstance()
                // HOUR_OF_DAY runs 0..23 in the default time zone. Bands are 0-5, 6-11, 12-17,
                // 18-21 and 22-23, so 21:59 gives evening and 22:00 gives night.
                val hour = cal[Calendar.HOUR_OF_DAY]
                val daySection = when {
                    (hour in 0..5) -> getLateNightGreeting()
                    (hour in 6..11) -> getMorningGreeting()
                    (hour in 12..17) -> getAfternoonGreeting()
                    (hour in 18..21) -> getEveningGreeting()
                    else -> getNightGreeting()
                }
                // The pickers return resource ids, not text, so the lookup happens once here.
                context.getString(daySection)
            }
        }
    }

    fun getStringByOrder(order: Int, context: Context): String {
        // Maps 1..40 one-to-one onto BS001..BS040. Any other order maps to 0, which no valid
        // resource id uses, as a sentinel.
        val resId = when (order) {
            1 -> R.string.BS001
            2 -> R.string.BS002
            3 -> R.string.BS003
            4 -> R.string.BS004
            5 -> R.string.BS005
            6 -> R.string.BS006
            7 -> R.string.BS007
            8 -> R.string.BS008
            9 -> R.string.BS009
            10 -> R.string.BS010
            11 -> R.string.BS011
            12 -> R.string.BS012
            13 -> R.string.BS013
            14 -> R.string.BS014
            15 -> R.string.BS015
            16 -> R.string.BS016
            17 -> R.string.BS017
            18 -> R.string.BS018
            19 -> R.string.BS019
            20 -> R.string.BS020
            21 -> R.string.BS021
            22 -> R.string.BS022
            23 -> R.string.BS023
            24 -> R.string.BS024
            25 -> R.string.BS025
            26 -> R.string.BS026
            27 -> R.string.BS027
            28 -> R.string.BS028
            29 -> R.string.BS029
            30 -> R.string.BS030
            31 -> R.string.BS031
            32 -> R.string.BS032
            33 -> R.string.BS033
            34 -> R.string.BS034
            35 -> R.string.BS035
            36 -> R.string.BS036
            37 -> R.string.BS037
            38 -> R.string.BS038
            39 -> R.string.BS039
            40 -> R.string.BS040
            else -> 0
        }
        // For the sentinel, the literal fallback text is returned with no resource lookup.
        return if (resId == 0) {
            "기존로직"
        } else {
            context.getString(resId)
        }
    }

    /**
     * 0 ~ 6시
     */
    fun getLateNightGreeting() = when (Random.nextInt(8)) {
        // nextInt(8) yields 0..7, giving each of BS004..BS011 a 1/8 chance. BS008 and BS009 also
        // appear in the morning list.
        0    -> R.string.BS004
        1    -> R.string.BS005
        2    -> R.string.BS006
        3    -> R.string.BS007
        4    -> R.string.BS008
        5    -> R.string.BS009
        6    -> R.string.BS010
        else -> R.string.BS011
    }

    /**
     * 12 ~ 18시
     */
    fun getAfternoonGreeting() = when (Random.nextInt(10)) {
        // Some ids are shared across bands: BS013, BS016 and BS018 also appear in morning and
        // evening, and BS024 in evening and night. A shared id can therefore show in more than one
        // time band.
        0    -> R.string.BS021
        1    -> R.string.BS013
        2    -> R.string.BS022
        3    -> R.string.BS016
        4    -> R.string.BS023
        5    -> R.string.BS024
        6    -> R.string.BS018
        7    -> R.string.BS025
        8    -> R.string.BS026
        else -> R.string.BS027
    }

    /**
     * 18 ~ 22시
     */
    fun getEveningGreeting() = when (Random.nextInt(8)) {
        // Eight outcomes, each id with a 1/8 chance.
        0    -> R.string.BS028
        1    -> R.string.BS016
        2    -> R.string.BS013
        3    -> R.string.BS024
        4    -> R.string.BS018
        5    -> R.string.BS025
        6    -> R.string.BS029
        else -> R.string.BS030
    }

    /**
     * 22 ~ 24시
     */
    fun getNightGreeting() = when (Random.nextInt(11)) {
        // nextInt(11) yields 0..10, so each of the eleven ids has a 1/11 chance.
        0    -> R.string.BS031
        1    -> R.string.BS032
        2    -> R.string.BS033
        3    -> R.string.BS034
        4    -> R.string.BS035
        5    -> R.string.BS036
        6    -> R.string.BS037
        7    -> R.string.BS024
        8    -> R.string.BS038
        9    -> R.string.BS039
        else -> R.string.BS040
    }

    /**
     * 6 ~ 12시
     */
    fun getMorningGreeting() = when (Random.nextInt(11)) {
        // Eleven outcomes at 1/11 each. The last two reuse late-night ids BS008 and BS009.
        0    -> R.string.BS012
        1    -> R.string.BS013
        2    -> R.string.BS014
        3    -> R.string.BS015
        4    -> R.string.BS016
        5    -> R.string.BS017
        6    -> R.string.BS018
        7    -> R.string.BS019
        8    -> R.string.BS020
        9    -> R.string.BS008
        else -> R.string.BS009
    }

}
