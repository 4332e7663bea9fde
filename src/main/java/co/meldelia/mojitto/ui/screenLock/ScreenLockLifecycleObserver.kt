package co.meldelia.mojitto.ui.screenLock

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.extensions.newTask
import app.extensions.singleTop
import app.prefs2.UserSettings
import co.meldelia.mojitto.ui.more.data.file.FileBackupRestoreActivity
import co.meldelia.mojitto.ui.story.StoryActivity

class ScreenLockLifecycleObserver(
    private val prefs: UserSettings,
    private val context: Context
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // The lock opens only when a lock PIN is set and the splash is not showing, and never
        // while StoryActivity or FileBackupRestoreActivity has a picker open.
        if (prefs.lockPassword != null && !prefs.isOnSplash && !StoryActivity.isPickingImages() && !FileBackupRestoreActivity.isPickingFile) {
            // newTask lets startActivity run from a non-Activity context; false opens confirm
            // mode.
            context.startActivity(ScreenLockActivity.createIntent(context, false).newTask().singleTop())
        }
    }
}
