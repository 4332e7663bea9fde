/*
 * Builds a PrefsRepositoryImpl that wraps the given UserSettings.
 */
package app.prefs

import app.prefs2.UserSettings

class PrefsRepositoryFactory {

    fun createRepository(prefs: UserSettings): PrefsRepository =
        PrefsRepositoryImpl(prefs)

}
