/*
 * Records the result a cancellable continuation completed with, plus optional cancel callbacks and
 * the cause to run them with.
 */
package app.continuation

data class CompletedContinuation(
    @JvmField
    val result: Any?,
    @JvmField
    val cancelHandler: CancelHandler? = null,
    @JvmField
    val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField
    val idempotentResume: Any? = null,
    @JvmField
    val cancelCause: Throwable? = null
) {
    val hasCancelCause: Boolean get() = cancelCause != null

    /**
     * Runs the handler first, then the lambda; whichever is null is skipped.
     */
    fun callOnCancellation(cont: CancellableContinuationImpl<*>, cause: Throwable) {
        cancelHandler?.let { cont.invokeCancelHandler(it, cause) }
        onCancellation?.let { cont.invokeOnCancellation(it, cause) }
    }
}
