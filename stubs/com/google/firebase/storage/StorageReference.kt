// Stand-in for firebase-storage's StorageReference (not served): a path inside the local bucket folder.
package com.google.firebase.storage

import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class StorageReference internal constructor(private val root: File, internal val path: String) {

    fun child(pathString: String): StorageReference =
        StorageReference(root, if (path.isEmpty()) pathString.trim('/') else "$path/${pathString.trim('/')}")

    /** Copies the object to [destinationFile]; fails with ERROR_OBJECT_NOT_FOUND when it does not exist. */
    fun getFile(destinationFile: File): FileDownloadTask {
        val source = TaskCompletionSource<FileDownloadTask.TaskSnapshot>()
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

    internal fun openStream(): InputStream {
        val file = File(root, path)
        if (!file.isFile) {
            throw StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.")
        }
        return FileInputStream(file)
    }
}
