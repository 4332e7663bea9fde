/*
 * Runs the app's launcher start inside Robolectric, with local backend and Drive servers, and
 * reports what came up. The companion's class hooks start both servers before the test and publish
 * their url() values and a storage directory as system properties. The test then registers the
 * androidx.startup provider, launches through AppDriver, prints the top activity and its texts,
 * saves the decor view as a PNG and prints the process lifecycle state.
 */
package co.meldelia.mojitto

import android.graphics.Bitmap
import android.graphics.Canvas
import localbackend.LocalBackendServer
import localdrive.LocalDriveServer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: launches the app from its launcher entry, prints the activity on top
 * and the texts it shows, and saves a picture of its window as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        // The app's backend, Google Drive and Firebase Storage are local replacements for the run.
        private val backend = LocalBackendServer(File("target/local-backend"), 0)
        private val drive = LocalDriveServer(File("target/local-drive"), 0)

        @JvmStatic
        @BeforeClass
        fun startReplacements() {
            backend.start()
            drive.start()
            System.setProperty("mojitto.api.url", backend.url())
            System.setProperty("mojitto.drive.url", drive.url())
            // apply creates the directory before its path is published, so it exists from the
            // first read.
            System.setProperty("mojitto.storage.dir", File("target/local-storage").apply { mkdirs() }.path)
        }

        @JvmStatic
        @AfterClass
        fun stopReplacements() {
            // Stopped in the reverse order of starting.
            drive.stop()
            backend.stop()
        }
    }

    @Test
    fun start() {
        // Android runs the manifest's androidx.startup provider (ProcessLifecycleOwner) at process start; Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "co.meldelia.mojitto.androidx-startup")
        val driver = AppDriver()
        val activity = driver.launch()
        println("Activity on top: ${activity.javaClass.name}")
        driver.texts().forEach { println("  $it") }
        val window = activity.window.decorView
        // createBitmap rejects a zero width or height, so a window that has not been measured
        // still gives a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(maxOf(window.width, 1), maxOf(window.height, 1), Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window saved to target/start.png")
        // This state depends on the startup provider set up at the start of the test.
        println("Process lifecycle: ${ProcessLifecycleOwner.get().lifecycle.currentState}")
    }
}
