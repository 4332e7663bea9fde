/*
 * Runs the app under Robolectric to follow remote update settings to the main screen: the default
 * values, a forced update set through the debug override, and new-feature images downloaded at
 * start and shown in a popup. The third test uses reflection to replace the config's defaults map
 * and to reach the storage root folder, where it writes the files to be downloaded. AppVersion
 * comparison is checked directly.
 */
package app.firebase

import app.prefs2.DebugPrefs
import app.update.AppVersion
import co.meldelia.mojitto.AppDriver
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.main.idle
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts.mojittoUpdateImagesFolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigImplTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MojittoApp

    @Test
    fun defaultsServeUpdateVersionInfoAndTheAppIsLatest() {
        val config = app.remoteConfig
        // With default config the app counts as latest and both versions read 0.0.0, so neither is
        // above the app's version.
        assertTrue(config.isLatestVersion)
        assertEquals("0.0.0", config.forceUpdateVersion.version)
        assertEquals("0.0.0", config.newFeatureVersion.version)
    }

    @Test
    fun aForceUpdateVersionAboveTheAppShowsTheForceUpdatePopupOnMain() {
        // The debug build's override stands in for a fetched force_update_version.
        val debugPrefs: DebugPrefs = app.debugPrefs
        // 1.0.1 is above the app's version, while the new-feature test treats 1.0.0 as current.
        debugPrefs.setForceUpdateVersion("1.0.1")
        // Set so that the launch settles on MainActivity, which the cast below needs.
        app.prefs.tutorialShowed = true

        val driver = AppDriver()
        val main = driver.launch() as MainActivity
        val popup = main.supportFragmentManager.findFragmentByTag(MainActivity.KEY_SHOW_FORCE_UPDATE_VERSION_POPUP)
        // A missing popup fails at !!; otherwise update_fputitle must be among its visible texts.
        assertTrue(driver.texts(popup!!.requireView()).contains(main.getString(R.string.update_fputitle)))
    }

    @Test
    fun aNewerNewFeatureVersionDownloadsItsImagesAtStartAndMainShowsThem() {
        // The fetched config: this app's version brings two new-feature images.
        FirebaseRemoteConfig.getInstance().let { config ->
            FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }.set(config, mapOf("update_version_info" to
                """{"latest_version":"1.0.0","new_feature_version":"1.0.0","force_update_version":"0.0.0","new_feature_image_list":["b.png","a.png"]}"""))
        }
        // The config lists b before a, yet the popup's images are compared with names built from a
        // and then b.
        val names = RemoteConfigImpl.localizeImageNames(app.resources, listOf("a.png", "b.png"))
        // The storage root is read by reflection, and each localized name is written under
        // updateImages with the content "image" plus the name, so the downloaded copy can be
        // checked.
        val bucket = FirebaseStorage::class.java.getDeclaredField("root").apply { isAccessible = true }.get(FirebaseStorage.getInstance()) as File
        names.forEach { File(bucket, "updateImages/$it").apply { parentFile!!.mkdirs() }.writeText("image $it") }
        app.prefs.tutorialShowed = true

        val driver = AppDriver()
        val main = driver.launch() as MainActivity
        fun popup() = main.supportFragmentManager.findFragmentByTag(MainActivity.TAG_NEW_FEATURE_IMAGE_POPUP)
        // Waits until either the popup exists or the download flag is set, whichever comes first.
        idle { popup() != null || app.prefs.isUpdateImageDownloaded }
        // Each downloaded file must hold exactly what was written to storage under its name.
        assertEquals(names.map { "image $it" }, names.map { File(app.mojittoUpdateImagesFolder, it).readText() })
        // A download finishing after main's first check is shown on its next resume.
        if (popup() == null) driver.controllers.last().pause().resume()
        // This second wait needs the popup itself.
        idle { popup() != null }

        // The popup must carry exactly one argument, the image list; single fails otherwise.
        val images = popup()!!.requireArguments().let { args -> args.keySet().map { args.get(it) } }.single() as List<*>
        // Only the last path segment is compared, so the folder the images sit in does not matter.
        assertEquals(names, images.map { it.toString().substringAfterLast('/') })
        assertFalse(app.prefs.isUpdateImageDownloaded)
        assertEquals("1.0.0", app.prefs.lastSeenNewFeatureVersion)
        // The app already has that version, so there is no update popup.
        assertNull(main.supportFragmentManager.findFragmentByTag(MainActivity.KEY_NEW_FEATURE_VERSION_POPUP))
    }

    @Test
    fun versionsCompareByNumberPartWithMissingPartsAsZero() {
        // 1.10 beats 1.9 because parts compare as numbers, not strings; 2 beats 1.9.9 because the
        // first part decides.
        assertTrue(AppVersion("1.10") > AppVersion("1.9"))
        assertTrue(AppVersion("2") > AppVersion("1.9.9"))
        assertTrue(AppVersion("1.0.0") < AppVersion("1.0.1"))
        // 1.2 and 1.2.0 compare as equal through the zero fill yet are not equal objects, so
        // compareTo and equals disagree.
        assertEquals(0, AppVersion("1.2").compareTo(AppVersion("1.2.0")))
        assertNotEquals(AppVersion("1.2"), AppVersion("1.2.0"))
        // Empty input, an empty part at the start, end or middle, and a non-digit prefix all
        // throw.
        listOf("", "1.", ".1", "1..2", "v1.0").forEach {
            assertThrows(IllegalArgumentException::class.java) { AppVersion(it) }
        }
    }
}
