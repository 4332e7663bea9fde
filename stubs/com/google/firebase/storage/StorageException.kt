// Stand-in for firebase-storage's StorageException (not served).
package com.google.firebase.storage

import com.google.firebase.FirebaseException

class StorageException internal constructor(val errorCode: Int, message: String) : FirebaseException(message) {
    companion object {
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
