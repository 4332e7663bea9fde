package app.scheduler

import androidx.work.RunnableScheduler
import work.Launcher
import work.Token
import java.util.concurrent.TimeUnit

class TokenScheduler @JvmOverloads constructor(
    private val scheduler: RunnableScheduler,
    private val launcher: Launcher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock = Object()
    private val tokenMap = LinkedHashMap<Token, Runnable>()

    /**
     * An unknown or already cancelled token does nothing. The scheduler is called outside the
     * lock.
     */
    fun cancel(token: Token) {
        val runnable = synchronized(lock) {
            tokenMap.remove(token)
        }
        runnable?.also {
            scheduler.cancel(it)
        }
    }

    fun schedule(token: Token) {
        val runnable = Runnable { runLauncher(token) }
        synchronized(lock) {
            tokenMap[token] = runnable
        }
        // The runnable is stored before it is scheduled, so cancel can find it.
        scheduler.scheduleWithDelay(timeoutMs, runnable)
    }

    // Runs once the token's timeout has elapsed
    private fun runLauncher(token: Token) {
        launcher.launch(token, 3)
    }
}
