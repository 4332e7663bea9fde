/*
 * Builds a developer settings screen from the developer_settings XML and ties each preference to a
 * value in DebugPrefs or UserSettings. All the wiring happens once, in onCreatePreferences: each
 * preference is looked up by key, its current state or summary is filled from the stored value,
 * and a listener writes user changes back. Some actions go further. One asks the view model for
 * local database rows and shows them as indented JSON. One writes build info to the log on the IO
 * dispatcher. One opens a confirmation dialog that clears the tutorial flag and relaunches the app
 * in a fresh process.
 */
package co.meldelia.mojitto.ui.devSetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.more.data.model.MojittoTotalData

import app.fragments.BaseActivity
import app.extensions.showDialogSafely
import app.extensions.viewLifecycleScope
import app.logging.AppLogger
import app.logging.GreetingProvider
import app.prefs2.DebugPrefs
import app.prefs2.UserSettings

import com.squareup.moshi.Moshi

import app.build.BuildConfig
import app.dialogs.CommonNoYesDialog
import app.update.AppVersion
import settings.BaseSettingsFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class DeveloperSettingFragment : BaseSettingsFragment() {

    /**
     * Injected fields are lateinit, so they can only be read once injection has run, before the
     * preference callbacks below fire.
     */
    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var prefs: UserSettings

    @Inject
    lateinit var debugPrefs: DebugPrefs

    /**
     * The view model is scoped to this fragment, and only the database dump action uses it.
     */
    private val viewModel: DeveloperSettingViewModel by viewModels()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The rootKey argument is ignored and null is passed, so the whole XML hierarchy is always
        // inflated.
        setPreferencesFromResource(R.xml.developer_settings, null)

        // Entries, values and summary all come from AppLanguage, so a language code stored
        // in debugPrefs is shown by its display name.
        val contentLanguagePref: ListPreference? = findPreference<ListPreference>("contentLanguage")?.apply {
            this.entries = AppLanguage.getDisplayNames()
            this.entryValues = AppLanguage.getLanguageCodes()
            this.summary = AppLanguage.fromLanguageCode(debugPrefs.contentLanguage).settingDisplayName
            this.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val languageCode = newValue as String
                    // Returning false when the stored code already matches means the preference
                    // neither updates nor persists, and no activity result is set.
                    if (debugPrefs.contentLanguage == languageCode) {
                        return@OnPreferenceChangeListener false
                    }
                    this.value = languageCode
                    AppLanguage.fromLanguageCode(languageCode).let {
                        // The stored code is the one AppLanguage resolves from the choice, not the
                        // raw newValue string.
                        debugPrefs.setContentLanguage(it.languageCode)
                        summary = it.settingDisplayName
                    }
                    // RESULT_OK tells whoever started the host activity that the content language
                    // changed; other settings here never set a result.
                    activity?.setResult(Activity.RESULT_OK)
                    return@OnPreferenceChangeListener true
                }
        }

        val tutorialResetPref: Preference? = findPreference<Preference>("tutorialReset")?.apply {
            this.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                showDialogSafely("TUTORIAL_RESET", RestartDialogProvider)
                // Returning false marks the click as unhandled, so any default click handling for
                // the preference still runs after the dialog is requested.
                return@OnPreferenceClickListener false
            }
        }

        // Entries and entryValues are built and sorted separately, so the pairing by index holds
        // only while the suffix leaves the order unchanged. For names A and AB, "A(...)" still
        // sorts before "AB" because '(' sorts below letters and digits.
        val cocktailListPref = findPreference<ListPreference>("cocktailList")?.apply {
            entries = CocktailType.values().map {
                val append = if (it.isNewToMojitto()) {
                    ""
                } else {
                    "(옛날 칵테일)"
                }
                "${it.name}$append"
            }.sorted().toMutableList().apply {
                add(0, "기존로직")
            }.toTypedArray()
            entryValues = CocktailType.values().map {
                it.name
            }.sorted().toMutableList().apply {
                add(0, "null")
            }.toTypedArray()
            summary = CocktailType.findByName(debugPrefs.fixedCocktail)?.name
                ?: "기존로직"
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                val cocktailName = newValue as String
                // A stored null never equals the string "null", so choosing the first entry always
                // proceeds past this check.
                if (debugPrefs.fixedCocktail == cocktailName) {
                    return@OnPreferenceChangeListener false
                }
                value = cocktailName
                debugPrefs.setFixedCocktail(CocktailType.findByName(cocktailName)?.name)
                summary = CocktailType.findByName(cocktailName)?.name
                    ?: "기존로직"
                return@OnPreferenceChangeListener true
            }
        }

        // change date popup
        val changeDatePopupPref = (findPreference("changeDatePopup") as? CheckBoxPreference)
            ?.apply {
                // Checkbox preferences here follow one pattern: isChecked mirrors the stored flag,
                // and the listener writes the new Boolean and returns true so the box toggles.
                isChecked = debugPrefs.changeDatePopup
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    debugPrefs.setChangeDatePopup(newValue as Boolean)
                    true
                }
            }

        // MentList
        val mojittoMentListPref = (findPreference("mojittoMentList") as? ListPreference)
            ?.apply {
                // There are 41 choices, 0 through 40 inclusive, and each entry shows its number
                // followed by the greeting text for that order.
                entryValues = (0..40).map { it.toString() }.toTypedArray()
                entries = (0..40).map { "$it - ${GreetingProvider.getStringByOrder(it, this.context)}" }.toTypedArray()
                val index = debugPrefs.mojittoMentList
                this.summary = GreetingProvider.getStringByOrder(index, this.context)
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    val number = (newValue as String).toInt()
                    if (debugPrefs.mojittoMentList == number) {
                        return@OnPreferenceChangeListener false
                    }
                    this.value = number.toString()
                    debugPrefs.setMojittoMentList(number)
                    this.summary = GreetingProvider.getStringByOrder(number, this.context)
                    return@OnPreferenceChangeListener true
                }
            }

        val forceTorneRenTutorialPref = (findPreference("forceTorneRenTutorial") as? CheckBoxPreference)
            ?.apply {
                isChecked = debugPrefs.forceTorneRenTutorial
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    debugPrefs.setForceTorneRenTutorial(newValue as Boolean)
                    true
                }
            }

        val emojiMaxCountPref = (findPreference("emojiMaxCount") as? EditTextPreference)?.apply {
            summary = debugPrefs.emojiMaxCount.toString()
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                val text = newValue as? String
                // Empty or non-numeric text falls back to 999: "12" stores 12, while "abc" stores
                // 999. Returning true still lets the preference keep the raw text it was given.
                val number = text?.toIntOrNull() ?: 999
                debugPrefs.setEmojiMaxCount(number)
                summary = number.toString()
                return@OnPreferenceChangeListener true
            }
        }

        // show db
        val showDbPref: Preference? = findPreference<Preference>("showDBData")?.apply {
            this.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // 로컬 DB 데이터를 한번에 불러옴.
                (activity as? BaseActivity)?.showLoadingDialog()
                // The loading dialog is requested before the call. In the callback, every row is
                // converted with asMojittoData, wrapped in one MojittoTotalData and serialized
                // with four-space indentation before it is shown in a text dialog.
                viewModel.showDatabaseData { dailyTorneRenList ->
                    moshi.adapter(MojittoTotalData::class.java).indent("    ")
                        .toJson(
                            MojittoTotalData(
                                dailyTorneRenList.map {
                                    it.asMojittoData()
                                }
                            )
                        )
                        .let {
                            showDialogSafely("showDBData") {
                                DevSimpleTextDialog.newInstance(it)
                            }
                        }
                }
                // As with the tutorial reset, false leaves the click unhandled for default
                // processing.
                return@OnPreferenceClickListener false
            }
        }

        // logging
        val logLifecyclePref: CheckBoxPreference? = (findPreference("logLifecycleOn") as? CheckBoxPreference)
            ?.apply {
                isChecked = debugPrefs.logLifecycleOn
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    debugPrefs.setLogLifecycleOn(newValue as Boolean)
                    true
                }
            }
        val logTestPref: Preference? = findPreference<Preference>("logTest")?.apply {
            this.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The log write runs on Dispatchers.IO inside the view lifecycle scope, so it is
                // tied to the view's lifecycle rather than the fragment's.
                viewLifecycleScope.launch(
                    Dispatchers.IO,
                ) {
                    callLogAppInfo()
                }
                return@OnPreferenceClickListener true
            }
        }

        // dev only
        val forceUpdateVersionPref: EditTextPreference? = (findPreference("forceUpdateVersion") as? EditTextPreference)
            ?.apply {
                summary = debugPrefs.forceUpdateVersion
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    val versionName = (newValue as? String).orEmpty()
                    if (versionName.isBlank() || AppVersion.VersionFormatValidator.isValid(versionName)) {
                        debugPrefs.setForceUpdateVersion(versionName)
                        summary = versionName
                    } else {
                        // FIXME : StringProvider or AppResources
                        Toast.makeText(this.context, "포맷 지키기!", Toast.LENGTH_SHORT).show()
                        // Returning false after the toast rejects the edit, so the preference
                        // keeps its previous text and the stored value is untouched.
                        return@OnPreferenceChangeListener false
                    }
                    return@OnPreferenceChangeListener true
                }
            }

        // dev only
        val newFeatureUpdateVersionPref: EditTextPreference? = (findPreference("newFeatureUpdateVersion") as? EditTextPreference)
            ?.apply {
                summary = debugPrefs.newFeatureUpdateVersion
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    val versionName = (newValue as? String).orEmpty()
                    if (versionName.isBlank() || AppVersion.VersionFormatValidator.isValid(versionName)) {
                        debugPrefs.setNewFeatureUpdateVersion(versionName)
                        summary = versionName
                    } else {
                        // FIXME : StringProvider or AppResources
                        Toast.makeText(this.context, "포맷 지키기!", Toast.LENGTH_SHORT).show()
                        return@OnPreferenceChangeListener false
                    }
                    return@OnPreferenceChangeListener true
                }
            }
        // dev only
        val clearLastSeenNewFeatureVersionPref: Preference? = findPreference<Preference>("clearLastSeenNewFeatureVersion")?.apply {
            this.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
                prefs.lastSeenNewFeatureVersion = "0.0.0"
                prefs.isUpdateImageDownloaded = false
                return@OnPreferenceClickListener true
            }
        }
        // dev only
        val skipCheckVersionWhenRestore: CheckBoxPreference? = (findPreference("skipCheckVersionWhenRestore") as? CheckBoxPreference)?.apply {
            isChecked = debugPrefs.skipCheckVersionWhenRestore
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                debugPrefs.setSkipCheckVersionWhenRestore(newValue as Boolean)
                return@OnPreferenceChangeListener true
            }
        }

        // mojitto gold
        (findPreference("enableMonthlyGoldUser") as? CheckBoxPreference)?.apply {
            // The gold toggles below follow the same checkbox pattern. Each one writes only its
            // own DebugPrefs flag.
            isChecked = debugPrefs.enableMonthlyGoldUser
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                debugPrefs.setEnableMonthlyGoldUser(newValue as Boolean)
                true
            }
        }
        (findPreference("enableAnnualGoldUser") as? CheckBoxPreference)?.apply {
            isChecked = debugPrefs.enableAnnualGoldUser
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                debugPrefs.setEnableAnnualGoldUser(newValue as Boolean)
                true
            }
        }

        // gold free trial
        (findPreference("enableGoldFreeTrial") as? CheckBoxPreference)?.apply {
            isChecked = debugPrefs.enableGoldFreeTrial
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                debugPrefs.setEnableGoldFreeTrial(newValue as Boolean)
                true
            }
        }

        // gold force control
        (findPreference("enableForceGoldControl") as? CheckBoxPreference)?.apply {
            isChecked = debugPrefs.enableForceGoldControl
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                debugPrefs.setEnableForceGoldControl(newValue as Boolean)
                true
            }
        }

        // gold nudge last shown date
        (findPreference("resultGoldNudgeShownDate") as? EditTextPreference)?.apply {
            // Unlike most entries here, this value lives in UserSettings rather than DebugPrefs.
            summary = prefs.resultGoldNudgeShownDate
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                val date = (newValue as? String).orEmpty()
                try {
                    // The parsed date is discarded because the parse only validates the text.
                    // Eight digits in year, month, day order pass; anything else throws and is
                    // rejected with a toast.
                    LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyyMMdd"))
                } catch (e: Exception) {
                    // FIXME : StringProvider or AppResources
                    Toast.makeText(this.context, "포맷 지키기!", Toast.LENGTH_SHORT).show()
                    return@OnPreferenceChangeListener false
                }
                // The raw validated string is stored, not a reformatted date.
                prefs.resultGoldNudgeShownDate = date
                summary = date
                return@OnPreferenceChangeListener true
            }
        }
    }

    /**
     * Runs on the IO dispatcher from the logTest click.
     */
    private fun callLogAppInfo() {
        val logTag = "DevLogTest"
        // BuildConfig code and version name go to the debug log under the DevLogTest tag.
        AppLogger.logDebug(logTag, "code=${BuildConfig.VERSION_CODE}, vName${BuildConfig.VERSION_NAME}")
    }

    /**
     * A nested object, not an inner class, so it cannot reach the fragment's fields. It serves as
     * the factory that showDialogSafely invokes, and each call builds a new dialog.
     */
    private object RestartDialogProvider : () -> Fragment {
        override fun invoke(): Fragment {
            val title = "튜토리얼 부터 재시작 ㄱ?"
            return CommonNoYesDialog.newInstance(
                title,
                "ㄱㄱ?"
            ).apply {
                setOnYesClickListener {
                    // If the dialog is detached or the package has no launch intent, the click
                    // does nothing: no tutorial reset and no restart.
                    val context = this.context ?: return@setOnYesClickListener
                    val packageManager = context.packageManager
                    val intent = packageManager.getLaunchIntentForPackage(context.packageName)
                        ?: return@setOnYesClickListener
                    // Inside apply, this is the CommonNoYesDialog, so this prefs is the dialog's
                    // own property, not the fragment's injected UserSettings.
                    this.prefs.tutorialShowed = false
                    // makeRestartActivityTask clears the existing task and starts the launch
                    // component as its new root.
                    val mainIntent = Intent.makeRestartActivityTask(intent.component)
                    context.startActivity(mainIntent)
                    // exit(0) ends the old process right after the restart intent is sent, so the
                    // relaunched task starts in a fresh process. The tutorial flag is set before
                    // this line because nothing after exit runs.
                    Runtime.getRuntime().exit(0)
                }
            }
        }
    }
}
