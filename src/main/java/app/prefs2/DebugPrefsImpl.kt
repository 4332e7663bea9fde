/*
 * Stores the DebugPrefs values in a private SharedPreferences file, with one key per setting. Each
 * setting has a private var delegated to a preferences helper, which is given the key, a default
 * and a true flag. The public property reads that var, and the matching setter assigns it, so
 * reads and writes both pass through the same delegate and key.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import co.meldelia.mojitto.ui.devSetting.AppLanguage

class DebugPrefsImpl(val context: Context) : DebugPrefs {
    /**
     * Opened once per instance in MODE_PRIVATE, so only this app can access the file. The file
     * name must stay the same, or previously saved debug values will no longer be found.
     */
    val preferences: SharedPreferences = context.getSharedPreferences("MOJITTO_APP_DEBUG_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * Defaults to the language code of AppLanguage.DEVICE_DEFAULT when the key has never been
     * written.
     */
    private var contentLanguageValue by preferences.stringDelegate("contentLanguage", AppLanguage.DEVICE_DEFAULT.languageCode, true)

    override val contentLanguage: String
        get() = contentLanguageValue

    override fun setContentLanguage(value: String) {
        contentLanguageValue = value
    }

    /**
     * Uses the nullable string delegate with a null default, so an unset key reads as null.
     */
    private var fixedCocktailValue by preferences.nullableStringDelegate("fixedCocktail", null, true)

    override val fixedCocktail: String?
        get() = fixedCocktailValue

    override fun setFixedCocktail(value: String?) {
        fixedCocktailValue = value
    }

    private var changeDatePopupValue by preferences.booleanDelegate("changeDatePopup", false, true)

    override val changeDatePopup: Boolean
        get() = changeDatePopupValue

    override fun setChangeDatePopup(value: Boolean) {
        changeDatePopupValue = value
    }

    /**
     * Starts at 0 until a value is stored.
     */
    private var mojittoMentListValue by preferences.intDelegate("mojittoMentList", 0, true)

    override val mojittoMentList: Int
        get() = mojittoMentListValue

    override fun setMojittoMentList(value: Int) {
        mojittoMentListValue = value
    }

    private var forceTorneRenTutorialValue by preferences.booleanDelegate("forceTorneRenTutorial", false, true)

    override val forceTorneRenTutorial: Boolean
        get() = forceTorneRenTutorialValue

    override fun setForceTorneRenTutorial(value: Boolean) {
        forceTorneRenTutorialValue = value
    }

    /**
     * Defaults to 999 when unset, and the setter applies no range check to the values passed to
     * it.
     */
    private var emojiMaxCountValue by preferences.intDelegate("emojiMaxCount", 999, true)

    override val emojiMaxCount: Int
        get() = emojiMaxCountValue

    override fun setEmojiMaxCount(value: Int) {
        emojiMaxCountValue = value
    }

    private var logLifecycleOnValue by preferences.booleanDelegate("logLifecycleOn", false, true)

    override val logLifecycleOn: Boolean
        get() = logLifecycleOnValue

    override fun setLogLifecycleOn(value: Boolean) {
        logLifecycleOnValue = value
    }

    /**
     * This version string and the one below both default to empty when unset.
     */
    private var forceUpdateVersionValue by preferences.stringDelegate("forceUpdateVersion", "", true)

    override val forceUpdateVersion: String
        get() = forceUpdateVersionValue

    override fun setForceUpdateVersion(value: String) {
        forceUpdateVersionValue = value
    }

    private var newFeatureUpdateVersionValue by preferences.stringDelegate("newFeatureUpdateVersion", "", true)

    override val newFeatureUpdateVersion: String
        get() = newFeatureUpdateVersionValue

    override fun setNewFeatureUpdateVersion(value: String) {
        newFeatureUpdateVersionValue = value
    }

    /**
     * This is the only setting here whose default is true, so it stays on until it is explicitly
     * turned off.
     */
    private var skipCheckVersionWhenRestoreValue by preferences.booleanDelegate("skipCheckVersionWhenRestore", true, true)

    override val skipCheckVersionWhenRestore: Boolean
        get() = skipCheckVersionWhenRestoreValue

    override fun setSkipCheckVersionWhenRestore(value: Boolean) {
        skipCheckVersionWhenRestoreValue = value
    }

    /**
     * The four gold switches from here on all default to false and are stored under separate keys.
     */
    private var enableAnnualGoldUserValue by preferences.booleanDelegate("enableAnnualGoldUser", false, true)

    override val enableAnnualGoldUser: Boolean
        get() = enableAnnualGoldUserValue

    override fun setEnableAnnualGoldUser(value: Boolean) {
        enableAnnualGoldUserValue = value
    }

    private var enableMonthlyGoldUserValue by preferences.booleanDelegate("enableMonthlyGoldUser", false, true)

    override val enableMonthlyGoldUser: Boolean
        get() = enableMonthlyGoldUserValue

    override fun setEnableMonthlyGoldUser(value: Boolean) {
        enableMonthlyGoldUserValue = value
    }

    private var enableGoldFreeTrialValue by preferences.booleanDelegate("enableGoldFreeTrial", false, true)

    override val enableGoldFreeTrial: Boolean
        get() = enableGoldFreeTrialValue

    override fun setEnableGoldFreeTrial(value: Boolean) {
        enableGoldFreeTrialValue = value
    }

    private var enableForceGoldControlValue by preferences.booleanDelegate("enableForceGoldControl", false, true)

    override val enableForceGoldControl: Boolean
        get() = enableForceGoldControlValue

    override fun setEnableForceGoldControl(value: Boolean) {
        enableForceGoldControlValue = value
    }
}
