/*
 * Groups error, purchase-info and warning kinds as enums whose built-in constant name fulfils the
 * interface's name property.
 */
package alerts

interface NamedType {
    val name: String

    @Suppress("EnumEntryName")
    enum class ErrorType : NamedType {
        DEFAULT_ERROR,
        NOTIFICATION,
        GOOGLE_LOGIN,
        NULL_CASE,
        PURCHASE,
        RESTORE,
        APNG_LIBRARY,
        SAVE_STORY,
        BACKUP
    }

    @Suppress("EnumEntryName")
    enum class PurchaseInfoType : NamedType {
        DEFAULT_INFO,
        ALREADY_IN_PURCHASE,
        NEW_PURCHASE,;
    }

    @Suppress("EnumEntryName")
    enum class WarningType : NamedType {
        DEFAULT_WARNING,
        NO_AVAILABLE_APP,
        REMOTE_CONFIG,
        IN_APP_REVIEW,
        /**
         * Shares its name with an ErrorType entry but is a distinct constant of a different enum.
         */
        NOTIFICATION,
        PURCHASE;
    }
}
