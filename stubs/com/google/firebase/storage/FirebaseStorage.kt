// Stand-in for firebase-storage's FirebaseStorage (not served): the bucket is a local folder named by the system property mojitto.storage.dir.
package com.google.firebase.storage

import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor(private val root: File) {
    // Kept for the callers; a local copy never needs a retry.
    var maxDownloadRetryTimeMillis: Long = 10 * 60 * 1000

    val reference: StorageReference
        get() = StorageReference(root, "")

    companion object {
        private const val DIR_PROPERTY = "mojitto.storage.dir"

        @Volatile
        private var instance: FirebaseStorage? = null

        /** Like the SDK, it belongs to the default FirebaseApp, which must be initialized. */
        @JvmStatic
        fun getInstance(): FirebaseStorage {
            val context = FirebaseApp.getInstance().applicationContext
            return instance ?: synchronized(this) {
                instance ?: FirebaseStorage(
                    System.getProperty(DIR_PROPERTY)?.let { File(it) }
                        ?: File(context.filesDir, "firebase-storage")
                ).also { instance = it }
            }
        }
    }
}
