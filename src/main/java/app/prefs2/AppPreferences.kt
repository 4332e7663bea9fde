/*
 * Keeps the app's user settings in one private SharedPreferences file and exposes each one as a
 * UserSettings property that reads and writes that file through the delegates in
 * PreferenceDelegates. Properties declared with a trailing true are saved synchronously with
 * commit, and the others are saved in the background with apply. The recent-cocktail history is
 * stored as a JSON array of names. It is decoded on every read of recentCocktails and rewritten
 * whole by setNewCocktail.
 */
package app.prefs2

import android.content.Context
import co.meldelia.mojitto.common.model.CocktailType
import com.squareup.moshi.JsonAdapter
import javax.inject.Provider

class AppPreferences(
    context: Context,
    private val moshiAdapter: Provider<JsonAdapter<List<String>>>
) : UserSettings {
    companion object {
        private const val PREFERENCES_NAME = "MOJITTO_APP_PREFERENCES"
    }

    /**
     * Every delegated property below uses this one instance, so all keys share a single file and
     * must stay distinct.
     */
    private val preferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override var useVibration: Boolean by preferences.booleanDelegate("useVibration", true)

    override var tutorialShowed: Boolean by preferences.booleanDelegate("tutorialShowed", false, true)

    override var nickname: String by preferences.stringDelegate("nickname", "", true)

    override var muid: String by preferences.stringDelegate("muid", "", true)

    override var resultTutorialShowed: Boolean by preferences.booleanDelegate("resultTutorialShowed", false)

    override var lockPassword: String? by preferences.nullableStringDelegate("lockPassword", null)

    override var alarmTime: String? by preferences.nullableStringDelegate("alarmTime", null, true)

    override var isOnSplash: Boolean by preferences.booleanDelegate("isOnSplash", false, true)

    override var dateChangedPopupShownDate: String by
        preferences.stringDelegate("dateChangedPopupShownDate", "20200101")

    override var lastSeenNewFeatureVersion: String by
        preferences.stringDelegate("lastSeenNewFeatureVersion", "0.0.0")

    override var isUpdateImageDownloaded: Boolean by
        preferences.booleanDelegate("isUpdateImageDownloaded", false, true)

    override var newFeatureAlertVersion: String by
        preferences.stringDelegate("newFeatureAlertVersion", "0.0.0", true)

    override var resultGoldNudgeShownDate: String by
        preferences.stringDelegate("resultGoldNudgeShownDate", "20200101", true)

    override var cocktailCollectionMonthGoldNudgeShownDate: String by
        preferences.stringDelegate("cocktailCollectionMonthGoldNudgeShownDate", "20200101", true)

    /**
     * This is stored as a Long with Long.MIN_VALUE meaning no backup, so a null value survives a
     * write and read.
     */
    override var lastGoogleBackupDate: Long? by preferences.longDelegate("lastGoogleBackupDate", null, true)

    // JSON array of cocktail type names
    var recentCocktailList: String by preferences.stringDelegate("recentCocktailList", "[]")

    /**
     * A null result from fromJson becomes an empty list, and each stored name is turned back into
     * a CocktailType in stored order, oldest first.
     */
    override val recentCocktails: List<CocktailType>
        get() = moshiAdapter.get().fromJson(recentCocktailList).orEmpty()
            .map { CocktailType.findByNameNotNull(it) }

    /**
     * Earlier occurrences are kept, so the same type can appear more than once. Example: with 7
     * entries stored, adding one gives 8, the entry at index 0 is dropped, and 7 are written back.
     */
    override fun setNewCocktail(newCocktail: CocktailType) {
        val newRecentCocktailList = recentCocktails.toMutableList()
        newRecentCocktailList.add(newCocktail)

        // Keep only the 7 most recent entries
        if (newRecentCocktailList.size > 7) {
            newRecentCocktailList.removeFirst()
        }

        // The names are written in the JSON array form that recentCocktails parses.
        recentCocktailList = moshiAdapter.get().toJson(newRecentCocktailList.map { it.name })
    }
}
