/*
 * Launch screen that switches the app's enabled launcher component between a year-end theme and
 * the normal one, starts a remote config fetch, and one second later routes the user to the
 * tutorial, the main screen or the screen lock. The screen lock is started for a result, and only
 * its success callback opens the main screen.
 */
package co.meldelia.mojitto

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.attrs.LoadingDialog
import app.extensions.createIntent
import app.extensions.launchIfNotDestroyed
import app.extensions.registerForSuccessResult
import app.firebase.RemoteConfig
import app.logging.AppLogger
import app.logging.DateHelper
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.screenLock.ScreenLockActivity
import co.meldelia.mojitto.ui.tutorial.TutorialActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashActivity : LoadingDialog() {
    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Registered as a field so it exists before the activity starts; on success it opens
     * MainActivity and closes the splash.
     */
    private val intentLauncher = registerForSuccessResult {
        startActivity(createIntent<MainActivity>())
        finish()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // During the year-end period the Christmas component is enabled and the normal one
        // disabled; otherwise the roles swap. Each suffix is appended to packageName to form the
        // class name, which is why both begin with a dot.
        val (newActivityName, oldActivityName) = if (DateHelper.isInYearEndPeriod()) {
            ".ChristmasThemeActivity" to ".NormalThemeActivity"
        } else {
            ".NormalThemeActivity" to ".ChristmasThemeActivity"
        }

        // Any failure while switching components is logged and swallowed, so the routing below
        // still runs.
        runCatching {
            AppLogger.logDebug("SplashTest", "enable/disable start!")

            // The old component is disabled before the new one is enabled; DONT_KILL_APP keeps the
            // process running through the change.
            packageManager.setComponentEnabledSetting(
                ComponentName(packageName, packageName + oldActivityName),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )

            AppLogger.logDebug("SplashTest", "disable success!")

            packageManager.setComponentEnabledSetting(
                ComponentName(packageName, packageName + newActivityName),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )

            AppLogger.logDebug("SplashTest", "enable success!")
        }.onFailure { error ->
            AppLogger.logError("SplashError", "모지또 크리스마스 테마적용 실패! => error=$error")
        }

        remoteConfig.fetchAndActivate(this)
        // After one second: users who haven't done the tutorial go to it, and the others go
        // straight to main when no lock PIN is set. All others pass through the screen lock first.
        mainHandler.postDelayed({
            if (prefs.tutorialShowed) {
                if (prefs.lockPassword == null) {
                    startActivity(createIntent<MainActivity>())
                    finish()
                } else {
                    // Launches only while the lifecycle isn't destroyed; the result goes to
                    // intentLauncher.
                    launchIfNotDestroyed(
                        intentLauncher,
                        lifecycle,
                        ScreenLockActivity.createIntent(this, false)
                    )
                }
            } else {
                startActivity(createIntent<TutorialActivity>())
                finish()
            }
        }, 1000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, so the delayed routing can't start
        // activities after this screen is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        // True here and false in onStop, so the flag covers only the time the splash is visible.
        prefs.isOnSplash = true
    }

    override fun onStop() {
        super.onStop()
        prefs.isOnSplash = false
    }
}
