/*
 * Declares debug settings as read-only properties, each paired with a setter, so callers can read
 * them freely while every change goes through one named function. The values cover content
 * language, an optional fixed cocktail, version strings, counters and several boolean switches.
 */
package app.prefs2

/**
 * Every value is read through its property and written through its matching set function.
 */
interface DebugPrefs {
    val contentLanguage: String
    fun setContentLanguage(value: String)
    /**
     * Unlike the other values, this one is nullable, so its setter also accepts null.
     */
    val fixedCocktail: String?
    fun setFixedCocktail(value: String?)
    val changeDatePopup: Boolean
    fun setChangeDatePopup(value: Boolean)
    val mojittoMentList: Int
    fun setMojittoMentList(value: Int)
    val forceTorneRenTutorial: Boolean
    fun setForceTorneRenTutorial(value: Boolean)
    val emojiMaxCount: Int
    fun setEmojiMaxCount(value: Int)
    val logLifecycleOn: Boolean
    fun setLogLifecycleOn(value: Boolean)
    val forceUpdateVersion: String
    fun setForceUpdateVersion(value: String)
    val newFeatureUpdateVersion: String
    fun setNewFeatureUpdateVersion(value: String)
    val skipCheckVersionWhenRestore: Boolean
    fun setSkipCheckVersionWhenRestore(value: Boolean)
    val enableAnnualGoldUser: Boolean
    fun setEnableAnnualGoldUser(value: Boolean)
    val enableMonthlyGoldUser: Boolean
    fun setEnableMonthlyGoldUser(value: Boolean)
    val enableGoldFreeTrial: Boolean
    fun setEnableGoldFreeTrial(value: Boolean)
    val enableForceGoldControl: Boolean
    fun setEnableForceGoldControl(value: Boolean)
}
