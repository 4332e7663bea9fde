package tracking

import futures.ResultFuture
import logging.WorkLogger

private val TAG = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Reading this property completes the future; the value is whether set accepted it.
 */
internal val ResultFuture<androidx.work.c_2.a_2>.isFirstConstraintMet: Boolean
    get() = this.set(androidx.work.c_2.a_2.a())

internal val ResultFuture<androidx.work.c_2.a_2>.isSecondConstraintMet: Boolean
    get() = this.set(androidx.work.c_2.a_2.b())
