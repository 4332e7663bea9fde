/*
 * Has Glide load a storage reference through the app's Glide module. The file is written straight
 * into the storage instance's backing directory, Glide downloads it off the main thread, and the
 * test turns the main looper until the future finishes.
 */
package co.meldelia.mojitto.common.glide

import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MojittoAppGlideModuleTest {

    @Test
    fun glideLoadsAStorageReferenceThroughTheAppModule() {
        // The instance's private root field is the directory behind its references; a file at
        // glide/pic.png there is what child("glide/pic.png") reads.
        val bucket = FirebaseStorage::class.java.getDeclaredField("root").apply { isAccessible = true }.get(FirebaseStorage.getInstance()) as File
        val bytes = "picture bytes".toByteArray()
        File(bucket, "glide/pic.png").apply { parentFile!!.mkdirs() }.writeBytes(bytes)

        val reference = FirebaseStorage.getInstance().reference.child("glide/pic.png")
        val future = Glide.with(RuntimeEnvironment.getApplication()).downloadOnly().load(reference).submit()
        // Storage's listeners run on the main thread.
        for (i in 1..100) {
            if (future.isDone) break
            // Up to 100 rounds of 100 ms of main-looper time plus a 20 ms real pause, so
            // background work can post its results.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(future.isDone)
        // downloadOnly decodes nothing: it hands back Glide's disk-cache copy of what the loader streamed.
        assertArrayEquals(bytes, future.get().readBytes())
    }
}
