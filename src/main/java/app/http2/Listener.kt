package app.http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/**
 * A listener for request headers, response headers, data and resets of streams.
 */
interface Listener {
    /**
     * Handle request headers for a stream.
     */
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

    /**
     * Handle response headers for a stream.
     */
    fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    /**
     * Handle data for a stream.
     */
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    /**
     * Called when the stream is reset. It returns nothing, so unlike the other callbacks it cannot
     * refuse.
     */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        // Exposed as a plain static field, so Java callers need no companion accessor.
        @JvmField
        val noOpListener: Listener = NoOpListener()

        /** Accepts all headers and skips all data. */
        class NoOpListener : Listener {

            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }

            override fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean {
                return true
            }

            override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            // Always returns true, so no stream's data is ever refused.
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
                source.skip(byteCount.toLong())
                return true
            }
        }
    }
}
