/*
 * Runs AppPreferences under Robolectric with a plain Moshi string list adapter, and checks values
 * through fresh instances: the recent cocktails keep the newest seven in insertion order, and the
 * last Google backup date reads null until it is set and returns to null when cleared.
 */
package app.prefs2

import co.meldelia.mojitto.common.model.CocktailType
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val adapter = Moshi.Builder().build()
        .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    /**
     * A new instance per call, so reads go through storage rather than a value held by one
     * instance.
     */
    private fun preferences(): UserSettings =
        AppPreferences(RuntimeEnvironment.getApplication(), { adapter })

    @Test
    fun recentCocktailsKeepTheSevenNewestInOrder() {
        val cocktails = CocktailType.values().filter { it != CocktailType.INVALID }.take(9)
        cocktails.forEach { preferences().setNewCocktail(it) }

        // Nine are added and the first two dropped, leaving them oldest first and newest last.
        assertEquals(cocktails.takeLast(7), preferences().recentCocktails)
    }

    @Test
    fun backupDateIsNullUntilSetAndClearsBackToNull() {
        assertEquals(null, preferences().lastGoogleBackupDate)
        preferences().lastGoogleBackupDate = 42L
        assertEquals(42L, preferences().lastGoogleBackupDate)
        preferences().lastGoogleBackupDate = null
        assertEquals(null, preferences().lastGoogleBackupDate)
    }
}
