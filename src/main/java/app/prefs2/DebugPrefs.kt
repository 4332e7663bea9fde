package app.prefs2

/**
 * Every value is read through the property ending in 2 and written through its matching setter.
 */
interface DebugPrefs {
    val contentLanguage2: String
    fun setContentLanguage(value: String)
    /**
     * Nullable, unlike the other values here, and the setter also accepts null.
     */
    val fixedCocktail2: String?
    fun setFixedCocktail(value: String?)
    val changeDatePopup2: Boolean
    fun setChangeDatePopup(value: Boolean)
    val mojittoMentList2: Int
    fun setMojittoMentList(value: Int)
    val forceTorneRenTutorial2: Boolean
    fun setForceTorneRenTutorial(value: Boolean)
    val emojiMaxCount2: Int
    fun setEmojiMaxCount(value: Int)
    val logLifecycleOn2: Boolean
    fun setLogLifecycleOn(value: Boolean)
    val forceUpdateVersion2: String
    fun setForceUpdateVersion(value: String)
    val newFeatureUpdateVersion2: String
    fun setNewFeatureUpdateVersion(value: String)
    val skipCheckVersionWhenRestore2: Boolean
    fun setSkipCheckVersionWhenRestore(value: Boolean)
    val enableAnnualGoldUser2: Boolean
    fun setEnableAnnualGoldUser(value: Boolean)
    val enableMonthlyGoldUser2: Boolean
    fun setEnableMonthlyGoldUser(value: Boolean)
    val enableGoldFreeTrial2: Boolean
    fun setEnableGoldFreeTrial(value: Boolean)
    val enableForceGoldControl2: Boolean
    fun setEnableForceGoldControl(value: Boolean)
}
