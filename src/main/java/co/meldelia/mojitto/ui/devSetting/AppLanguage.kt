/*
 * Maps each supported app language to a language code, a settings label, a main Locale, the
 * Locales it accepts, and a file prefix. The companion lookups turn a stored code or a Locale back
 * into an entry and fall back to ENGLISH when nothing matches. DEVICE_DEFAULT reads
 * Locale.getDefault() each time its properties are read. Its prefix comes from the concrete
 * language that fromLocale picks for that locale.
 */
package co.meldelia.mojitto.ui.devSetting

import java.util.Locale

/**
 * Both arrays from the companion follow this declaration order, so index i of getDisplayNames()
 * always pairs with index i of getLanguageCodes().
 */
enum class AppLanguage(val languageCode: String, val settingDisplayName: String) {
  ENGLISH("en", "영어 (en)") {
    override val locale: Locale get() = Locale.ENGLISH
    override val locales: List<Locale> get() = listOf(Locale.ENGLISH, Locale.US, Locale.UK)
    override val filePrefix: String get() = "en_"
  },
  JAPANESE("ja", "일본어 (ja)") {
    override val locale: Locale get() = Locale.JAPANESE
    override val locales: List<Locale> get() = listOf(Locale.JAPAN, Locale.JAPANESE)
    override val filePrefix: String get() = "jp_"
  },
  SIMPLIFIED_CHINESE("zh_CN", "중국어 간체 (zh_CN)") {
    override val locale: Locale get() = Locale.SIMPLIFIED_CHINESE
    override val locales: List<Locale> get() = listOf(Locale.SIMPLIFIED_CHINESE, Locale.CHINA, Locale.CHINESE)
    override val filePrefix: String get() = "chs_"
  },
  TRADITIONAL_CHINESE("zh_TW", "중국어 번체 (zh_TW)") {
    override val locale: Locale get() = Locale.TRADITIONAL_CHINESE
    override val locales: List<Locale> get() = listOf(Locale.TRADITIONAL_CHINESE)
    override val filePrefix: String get() = "cht_"
  },
  KOREA("ko", "한국어 (ko)") {
    override val locale: Locale get() = Locale.KOREAN
    override val locales: List<Locale> get() = listOf(Locale.KOREA, Locale.KOREAN)
    override val filePrefix: String get() = "kr_"
  },
  DEVICE_DEFAULT("device", "디바이스 언어") {
    override val locale: Locale get() = Locale.getDefault()
    override val locales: List<Locale> get() = listOf(Locale.getDefault())
    // Resolved on each read. A device locale of Locale.JAPAN matches JAPANESE and gives "jp_",
    // while Locale.FRANCE matches no list and gives "en_". fromLocale only reads DEVICE_DEFAULT's
    // locales, not its filePrefix, so this never calls itself.
    override val filePrefix: String get() = fromLocale(locale).filePrefix
  };
  
  abstract val locale: Locale
  /**
   * fromLocale matches against this list with Locale equality, so the country must match as well.
   * Locale("en", "CA") is in no list and still ends at ENGLISH only through the fallback.
   */
  abstract val locales: List<Locale>
  abstract val filePrefix: String
  
  companion object {
    /**
     * An exact, case-sensitive match. "device" gives DEVICE_DEFAULT, and an unknown or empty code
     * gives ENGLISH.
     */
    fun fromLanguageCode(value: String): AppLanguage = AppLanguage.values().firstOrNull { it.languageCode == value } ?: AppLanguage.ENGLISH
    // The device default entry is skipped so that a concrete language is returned
    fun fromLocale(locale: Locale) = AppLanguage.values().firstOrNull { it.locales.contains(locale) && it != AppLanguage.DEVICE_DEFAULT } ?: AppLanguage.ENGLISH
    fun getDisplayNames(): Array<String> = AppLanguage.values().map { it.settingDisplayName }.toTypedArray()
    fun getLanguageCodes(): Array<String> = AppLanguage.values().map { it.languageCode }.toTypedArray()
  }
}
