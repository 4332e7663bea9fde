/*
 * Builds the repository against a base URL passed through a system property that BillingModule's
 * Retrofit setup uses. It checks that subscription recovery against a local backend returns a
 * success with NONE and false, and that a refused connection comes back as Outcome.Failure.Error
 * instead of throwing. The property is cleared after each test so it cannot leak into others.
 */
package app.repository

import app.di.BillingModule
import app.di.DatabaseModule
import app.result.Outcome
import app.subscription.GoldUserType
import app.subscription.SubscriptionRecoveryResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class GoldRepositoryImplTest {
    private fun repository(url: String): GoldRepository {
        // Set before provideRetrofit is called, so the Retrofit instance built there sees this
        // URL.
        System.setProperty(BillingModule.API_BASE_URL_PROPERTY, url)
        return GoldRepositoryImpl(BillingModule.provideRetrofit(DatabaseModule.provideMoshi()), Dispatchers.IO)
    }

    @After
    fun clearUrl() {
        System.clearProperty(BillingModule.API_BASE_URL_PROPERTY)
    }

    @Test
    fun backendAnswersRecoveryNotValid() {
        val backend = LocalBackendServer(Files.createTempDirectory("backend").toFile(), 0)
        backend.start()
        try {
            val outcome = runBlocking { repository(backend.url()).recoverSubscription("token-1", "Mo") }
            // The token comes back unchanged, paired with NONE and false.
            assertEquals(Outcome.Success(SubscriptionRecoveryResult("token-1", GoldUserType.NONE, false)), outcome)
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            backend.stop()
        }
    }

    @Test
    fun unreachableBackendIsAFailureNotACrash() {
        // Port 1 on the loopback has no listener: the connection is refused.
        val outcome = runBlocking { repository("http://127.0.0.1:1/").recoverSubscription("token-1", "Mo") }
        assertTrue(outcome is Outcome.Failure.Error)
    }
}
