package app.firebase

import app.prefs2.DebugPrefs
import app.update.AppVersion
import co.meldelia.mojitto.AppDriver
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigImplTest {
    private val app get() = RuntimeEnvironment.getApplication() as MojittoApp

    @Test
    fun defaultsServeUpdateVersionInfoAndTheAppIsLatest() {
        val config = app.remoteConfig
        assertTrue(config.isLatestVersion)
        assertEquals("0.0.0", config.forceUpdateVersion.version)
        assertEquals("0.0.0", config.newFeatureVersion.version)
    }

    @Test
    fun aForceUpdateVersionAboveTheAppShowsTheForceUpdatePopupOnMain() {
        // The debug build's override stands in for a fetched force_update_version.
        val debugPrefs: DebugPrefs = app.appLifecycle
        debugPrefs.setForceUpdateVersion("1.0.1")
        app.prefs.tutorialShowed = true

        val driver = AppDriver()
        val main = driver.launch() as MainActivity
        val popup = main.supportFragmentManager.findFragmentByTag(MainActivity.KEY_SHOW_FORCE_UPDATE_VERSION_POPUP)
        assertTrue(driver.texts(popup!!.requireView()).contains(main.getString(R.string.update_fputitle)))
    }

    @Test
    fun versionsCompareByNumberPartWithMissingPartsAsZero() {
        assertTrue(AppVersion("1.10") > AppVersion("1.9"))
        assertTrue(AppVersion("2") > AppVersion("1.9.9"))
        assertTrue(AppVersion("1.0.0") < AppVersion("1.0.1"))
        assertEquals(0, AppVersion("1.2").compareTo(AppVersion("1.2.0")))
        assertNotEquals(AppVersion("1.2"), AppVersion("1.2.0"))
        listOf("", "1.", ".1", "1..2", "v1.0").forEach {
            assertThrows(IllegalArgumentException::class.java) { AppVersion(it) }
        }
    }
}
