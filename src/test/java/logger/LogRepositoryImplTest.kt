/*
 * Checks that AppLogger.reportError reaches a local backend. Class setup starts a
 * LocalBackendServer in a temp folder and points the mojitto.api.url system property at it. The
 * test then reads the single JSON line the server writes to its log file and checks the fields
 * sent.
 */
package logger

import alerts.NamedType
import app.logging.AppLogger
import co.meldelia.mojitto.MojittoApp
import com.squareup.moshi.Moshi
import localbackend.LocalBackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class LogRepositoryImplTest {
    companion object {
        private lateinit var backend: LocalBackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Port 0 lets the system pick a free port, which url() then reports.
            backend = LocalBackendServer(Files.createTempDirectory("backend").toFile(), 0)
            backend.start()
            System.setProperty("mojitto.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Clears the property first so it does not outlive this class.
            System.clearProperty("mojitto.api.url")
            backend.stop()
        }
    }

    @Test
    fun reportedErrorIsKeptByTheBackendLog() {
        (RuntimeEnvironment.getApplication() as MojittoApp).prefs.nickname = "Mo"

        AppLogger.reportError(NamedType.ErrorType.SAVE_STORY, "story not saved", IllegalStateException("disk full"))

        val file = backend.logFile()
        // The upload may land after reportError returns, so this waits up to 100 × 50 ms = 5 s for
        // the file to appear.
        repeat(100) { if (!file.exists()) Thread.sleep(50) }
        val lines = file.readLines()
        // Exactly one report must be written.
        assertEquals(1, lines.size)
        @Suppress("UNCHECKED_CAST")
        val body = Moshi.Builder().build().adapter(Map::class.java).fromJson(lines[0]) as Map<String, Any?>
        assertEquals("SAVE_STORY", body["tag"])
        assertEquals("story not saved", body["msg"])
        assertEquals("ERROR", body["severity"])
        assertEquals("Mo", body["nickname"])
        assertEquals("1.0.0", body["versionName"])
        assertEquals("And", body["platform"])
        // The error field begins with the exception's toString, which is the class name followed
        // by the message.
        assertTrue(body["error"].toString().startsWith("java.lang.IllegalStateException: disk full"))
    }
}
