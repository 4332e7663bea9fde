package tracking

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

private val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Reading this property completes the future; the value is whether set accepted it.
 */
internal val SettableFuture<ListenableWorker.Result>.isFirstConstraintMet: Boolean
    get() = this.set(ListenableWorker.Result.failure())

internal val SettableFuture<ListenableWorker.Result>.isSecondConstraintMet: Boolean
    get() = this.set(ListenableWorker.Result.retry())
