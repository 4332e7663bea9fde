/*
 * launch finds the package's LAUNCHER activity, following an alias to its target, builds it with
 * Robolectric and settles. settle loops at most ten times: it destroys finished activities, idles
 * the main looper for 1.5 seconds, then starts the next activity that the app or any running
 * activity asked for. It returns the top activity once nothing new is pending. controllers holds
 * every activity built, in start order, and top is the newest one not finishing.
 */
package co.meldelia.mojitto

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Runs the app the way the launcher would: the LAUNCHER entry first, then every activity the
 * running ones start, with the main looper advanced so timed work happens.
 */
class AppDriver {
    private val app = RuntimeEnvironment.getApplication()
    val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * Throws if every activity is finishing.
     */
    val top: Activity
        get() = controllers.last { !it.get().isFinishing }.get()

    fun launch(): Activity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first throws when no activity has a LAUNCHER filter.
        val entry = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        val target = entry.targetActivity ?: entry.name
        start(Intent(launcher).setClassName(app, target))
        return settle()
    }

    init {
        // Frames at 60 per second, as on a device, so running animations cost what they would there.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /** Advances the clock and opens whatever the running activities started, until nothing new starts. */
    fun settle(): Activity {
        // At most ten starts per settle, so activities that keep starting others cannot loop
        // forever.
        repeat(10) {
            destroyFinished()
            // Work posted up to 1.5 seconds ahead runs before the check for new starts.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
            // Activities that finished during the idle are torn down before the next start is
            // looked up.
            destroyFinished()
            val next = shadowOf(app).nextStartedActivity
                ?: controllers.firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
                ?: return top
            start(next)
        }
        return top
    }

    private fun destroyFinished() =
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start, resume and visible before it is added.
        controllers += Robolectric.buildActivity(type, intent).setup()
        ShadowLooper.idleMainLooper()
    }

    /** The texts the top activity shows, in layout order. */
    fun texts(view: View = top.window.decorView): List<String> = when {
        // Hidden views and everything under them are skipped, and blank texts are dropped.
        !view.isVisible -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
