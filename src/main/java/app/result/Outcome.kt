/*
 * Failure extends Outcome<Nothing>, so through covariance one failure value fits any Outcome<T>.
 */
package app.result

/**
 * Result of a backend call: a value, or a failure that is either an exception or an error answer.
 */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()

    sealed class Failure : Outcome<Nothing>() {
        data class Error(val error: Throwable) : Failure()

        data class Message(val code: Int, val message: String?) : Failure()
    }
}
