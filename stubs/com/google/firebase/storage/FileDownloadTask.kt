// Stand-in for firebase-storage's FileDownloadTask (not served): the finished local copy; listeners run on the main thread.
package com.google.firebase.storage

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.Task

class FileDownloadTask internal constructor(task: Task<TaskSnapshot>) : StorageTask<FileDownloadTask.TaskSnapshot>(task) {

    /**
     * No byte counts, unlike the library's snapshot.
     */
    class TaskSnapshot internal constructor()

    fun addOnCanceledListener(listener: OnCanceledListener): FileDownloadTask {
        task.addOnCanceledListener(listener)
        return this
    }
}
