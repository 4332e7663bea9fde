package tracking

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

private val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Calling this completes the future; the value is whether set accepted it.
 */
internal fun SettableFuture<ListenableWorker.Result>.setFailed(): Boolean =
    this.set(ListenableWorker.Result.failure())

internal fun SettableFuture<ListenableWorker.Result>.setRetry(): Boolean =
    this.set(ListenableWorker.Result.retry())
