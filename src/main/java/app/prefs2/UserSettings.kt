/*
 * Declares the user's persisted settings as mutable properties, several of them nullable where a
 * value may be absent. It also declares a read-only recentCocktails list that callers cannot
 * assign directly, alongside setNewCocktail, which takes a single CocktailType.
 */
package app.prefs2

import co.meldelia.mojitto.common.model.CocktailType

interface UserSettings {
    var useVibration: Boolean
    var tutorialShowed: Boolean
    var nickname: String
    var muid: String
    var resultTutorialShowed: Boolean
    var lockPassword: String?
    var alarmTime: String?
    var isOnSplash: Boolean
    var dateChangedPopupShownDate: String
    var lastSeenNewFeatureVersion: String
    var isUpdateImageDownloaded: Boolean
    var newFeatureAlertVersion: String
    var resultGoldNudgeShownDate: String
    var cocktailCollectionMonthGoldNudgeShownDate: String
    var lastGoogleBackupDate: Long?
    val recentCocktails: List<CocktailType>
    fun setNewCocktail(newCocktail: CocktailType)
}
