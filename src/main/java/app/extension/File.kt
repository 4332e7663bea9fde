/*
 * Deletes a file or directory tree on the given dispatcher, returning deleteRecursively's success
 * flag.
 */
package app.extension

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File

suspend fun File.deleteRecursivelyInIO(
    ioDispatcher: CoroutineDispatcher
): Boolean = withContext(ioDispatcher) {
    deleteRecursively()
}
