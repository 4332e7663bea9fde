package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import co.meldelia.mojitto.ui.devSetting.AppLanguage

class DebugPrefsImpl(val context: Context) : DebugPrefs {
    /**
     * All debug values below share this private file; renaming a key string loses any value
     * already stored under the old name.
     */
    val preferences: SharedPreferences = context.getSharedPreferences("MOJITTO_APP_DEBUG_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * Defaults to the device default language code when nothing is stored.
     */
    private var contentLanguageValue by stringDelegateWithDefault(preferences, "contentLanguage", AppLanguage.DEVICE_DEFAULT.languageCode, true)

    override val contentLanguage2: String
        get() = contentLanguageValue

    override fun setContentLanguage(value: String) {
        contentLanguageValue = value
    }

    /**
     * Null until a value is set, since the default passed here is null.
     */
    private var fixedCocktailValue by stringDelegate(preferences, "fixedCocktail", null, true)

    override val fixedCocktail2: String?
        get() = fixedCocktailValue

    override fun setFixedCocktail(value: String?) {
        fixedCocktailValue = value
    }

    private var changeDatePopupValue by booleanDelegate(preferences, "changeDatePopup", false, true)

    override val changeDatePopup2: Boolean
        get() = changeDatePopupValue

    override fun setChangeDatePopup(value: Boolean) {
        changeDatePopupValue = value
    }

    /**
     * Starts at 0 when nothing is stored.
     */
    private var mojittoMentListValue by intDelegate(preferences, "mojittoMentList", 0, true)

    override val mojittoMentList2: Int
        get() = mojittoMentListValue

    override fun setMojittoMentList(value: Int) {
        mojittoMentListValue = value
    }

    private var forceTorneRenTutorialValue by booleanDelegate(preferences, "forceTorneRenTutorial", false, true)

    override val forceTorneRenTutorial2: Boolean
        get() = forceTorneRenTutorialValue

    override fun setForceTorneRenTutorial(value: Boolean) {
        forceTorneRenTutorialValue = value
    }

    /**
     * Defaults to 999 when nothing has been stored under this key.
     */
    private var emojiMaxCountValue by intDelegate(preferences, "emojiMaxCount", 999, true)

    override val emojiMaxCount2: Int
        get() = emojiMaxCountValue

    override fun setEmojiMaxCount(value: Int) {
        emojiMaxCountValue = value
    }

    private var logLifecycleOnValue by booleanDelegate(preferences, "logLifecycleOn", false, true)

    override val logLifecycleOn2: Boolean
        get() = logLifecycleOnValue

    override fun setLogLifecycleOn(value: Boolean) {
        logLifecycleOnValue = value
    }

    /**
     * Defaults to an empty string when nothing is stored.
     */
    private var forceUpdateVersionValue by stringDelegateWithDefault(preferences, "forceUpdateVersion", "", true)

    override val forceUpdateVersion2: String
        get() = forceUpdateVersionValue

    override fun setForceUpdateVersion(value: String) {
        forceUpdateVersionValue = value
    }

    private var newFeatureUpdateVersionValue by stringDelegateWithDefault(preferences, "newFeatureUpdateVersion", "", true)

    override val newFeatureUpdateVersion2: String
        get() = newFeatureUpdateVersionValue

    override fun setNewFeatureUpdateVersion(value: String) {
        newFeatureUpdateVersionValue = value
    }

    /**
     * Unlike the other boolean flags here, this one defaults to true.
     */
    private var skipCheckVersionWhenRestoreValue by booleanDelegate(preferences, "skipCheckVersionWhenRestore", true, true)

    override val skipCheckVersionWhenRestore2: Boolean
        get() = skipCheckVersionWhenRestoreValue

    override fun setSkipCheckVersionWhenRestore(value: Boolean) {
        skipCheckVersionWhenRestoreValue = value
    }

    private var enableAnnualGoldUserValue by booleanDelegate(preferences, "enableAnnualGoldUser", false, true)

    override val enableAnnualGoldUser2: Boolean
        get() = enableAnnualGoldUserValue

    override fun setEnableAnnualGoldUser(value: Boolean) {
        enableAnnualGoldUserValue = value
    }

    private var enableMonthlyGoldUserValue by booleanDelegate(preferences, "enableMonthlyGoldUser", false, true)

    override val enableMonthlyGoldUser2: Boolean
        get() = enableMonthlyGoldUserValue

    override fun setEnableMonthlyGoldUser(value: Boolean) {
        enableMonthlyGoldUserValue = value
    }

    private var enableGoldFreeTrialValue by booleanDelegate(preferences, "enableGoldFreeTrial", false, true)

    override val enableGoldFreeTrial2: Boolean
        get() = enableGoldFreeTrialValue

    override fun setEnableGoldFreeTrial(value: Boolean) {
        enableGoldFreeTrialValue = value
    }

    private var enableForceGoldControlValue by booleanDelegate(preferences, "enableForceGoldControl", false, true)

    override val enableForceGoldControl2: Boolean
        get() = enableForceGoldControlValue

    override fun setEnableForceGoldControl(value: Boolean) {
        enableForceGoldControlValue = value
    }
}
