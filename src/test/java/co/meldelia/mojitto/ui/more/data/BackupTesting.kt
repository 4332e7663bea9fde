/*
 * Shared helpers for the backup screen tests: a database handle built with the app's own module, a
 * polling wait for work that runs off the main thread, and helpers that find the app's popup
 * dialog fragments by tag and read or press their controls.
 */
package co.meldelia.mojitto.ui.more.data

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.di.DatabaseModule
import co.meldelia.mojitto.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app's database, opened the way the app opens it. */
fun backupTestDatabase() = DatabaseModule.provideDatabase(
    RuntimeEnvironment.getApplication(), DatabaseModule.provideConverters(DatabaseModule.provideMoshi())
)

/** Idles the main looper until [done] holds, giving background work up to about five seconds. */
fun waitUntil(done: () -> Boolean): Boolean {
    // Each round runs whatever is due on the looper, then checks, then gives other threads 20 ms
    // of real time.
    repeat(250) {
        ShadowLooper.idleMainLooper()
        if (done()) return true
        Thread.sleep(20)
    }
    // One last 500 ms of looper time catches delayed posts before the final verdict.
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    return done()
}

/** The popup shown under [tag], if any. */
fun Activity.popup(tag: String): DialogFragment? =
    (this as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

/**
 * requireView throws if the popup's view has not been created yet.
 */
fun DialogFragment.middleText(): String = requireView().requireViewById<TextView>(R.id.popup_middle_text).text.toString()

fun DialogFragment.clickYes() {
    // Advances looper time before the click and idles after it, so work posted by the yes button
    // runs before the caller checks.
    ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
    requireView().requireViewById<TextView>(R.id.popup_yes_btn).performClick()
    ShadowLooper.idleMainLooper()
}
