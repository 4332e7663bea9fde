/*
 * Arms a timeout for each StartStopToken: schedule registers a delayed runnable that asks
 * WorkManagerImpl to stop the token's work, and cancel withdraws it before it fires. The map,
 * guarded by lock, links each token to its runnable so cancel can find it; scheduler calls run
 * outside the lock.
 */
package app.scheduler

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit

class TokenScheduler @JvmOverloads constructor(
    private val scheduler: RunnableScheduler,
    private val launcher: WorkManagerImpl,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock = Object()
    private val tokenMap = LinkedHashMap<StartStopToken, Runnable>()

    fun cancel(token: StartStopToken) {
        val runnable = synchronized(lock) {
            tokenMap.remove(token)
        }
        runnable?.also {
            scheduler.cancel(it)
        }
    }

    fun schedule(token: StartStopToken) {
        val runnable = Runnable { stopTimedOutWork(token) }
        synchronized(lock) {
            tokenMap[token] = runnable
        }
        // The delay defaults to 90 minutes when timeoutMs is omitted.
        scheduler.scheduleWithDelay(timeoutMs, runnable)
    }

    // Runs once the token's timeout has elapsed
    private fun stopTimedOutWork(token: StartStopToken) {
        launcher.stopWork(token)
    }
}
