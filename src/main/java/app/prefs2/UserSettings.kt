package app.prefs2

import co.meldelia.mojitto.common.model.CocktailType

/**
 * Session, profile and flag values for the user, each read through a property and written through
 * a setter.
 */
interface UserSettings {
    val isLoggedIn: Boolean
    fun setLoggedIn(value: Boolean)
    val isVerified: Boolean
    fun setVerified(value: Boolean)
    val accessToken: String
    fun setAccessToken(value: String)
    val refreshToken: String
    fun setRefreshToken(value: String)
    /**
     * Nullable, and the setter accepts null as well.
     */
    val userId: Long?
    fun setUserId(value: Long?)
    val nickname: String
    fun setNickname(value: String)
    val email: String
    fun setEmail(value: String)
    val avatarUrl: String
    fun setAvatarUrl(value: String)
    val locale: String
    fun setLocale(value: String)
    val sessionId: String
    fun setSessionId(value: String)
    /**
     * Can be read as null, but the setter only takes a non-null String.
     */
    val deviceId: String?
    fun setDeviceId(value: String)
    val syncToken: String
    fun setSyncToken(value: String)
    val isSynced: Boolean
    fun setSynced(value: Boolean)
    val isNotificationOn: Boolean
    fun setNotificationOn(value: Boolean)
    val isPremium: Boolean
    fun setPremium(value: Boolean)
    val favoriteCocktails: List<CocktailType>
    fun setNewCocktail(newCocktail: CocktailType)
}
