// Stand-in for firebase-storage's StorageReference (not served): a path inside the local bucket folder.
package com.google.firebase.storage

import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class StorageReference internal constructor(private val root: File, private val location: String) {

    /** The object's path from the bucket's root, "/" first as in the SDK. */
    val path: String
        get() = "/$location"

    /**
     * An empty path is accepted here; the library throws IllegalArgumentException.
     */
    fun child(pathString: String): StorageReference =
        StorageReference(root, if (location.isEmpty()) pathString.trim('/') else "$location/${pathString.trim('/')}")

    /** Copies the object to [destinationFile]; fails with ERROR_OBJECT_NOT_FOUND when it does not exist. */
    fun getFile(destinationFile: File): FileDownloadTask {
        val source = TaskCompletionSource<FileDownloadTask.TaskSnapshot>()
        // Copies on the calling thread, so the returned task is complete; the library downloads in
        // the background.
        try {
            openStream().use { input ->
                destinationFile.outputStream().use { output -> input.copyTo(output) }
            }
            source.setResult(FileDownloadTask.TaskSnapshot())
        } catch (e: Exception) {
            source.setException(e)
        }
        return FileDownloadTask(source.task)
    }

    /** Opens the object for reading; fails with ERROR_OBJECT_NOT_FOUND when it does not exist. */
    fun getStream(): StreamDownloadTask {
        val source = TaskCompletionSource<StreamDownloadTask.TaskSnapshot>()
        try {
            source.setResult(StreamDownloadTask.TaskSnapshot(openStream()))
        } catch (e: Exception) {
            source.setException(e)
        }
        return StreamDownloadTask(source.task)
    }

    override fun equals(other: Any?): Boolean =
        other is StorageReference && other.root == root && other.location == location

    override fun hashCode(): Int = 31 * root.hashCode() + location.hashCode()

    private fun openStream(): InputStream {
        val file = File(root, location)
        if (!file.isFile) {
            throw StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.")
        }
        return FileInputStream(file)
    }
}
