// Stand-in for firebase-storage's StreamDownloadTask (not served): the object's local file, opened for reading.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import java.io.InputStream

class StreamDownloadTask internal constructor(task: Task<TaskSnapshot>) : StorageTask<StreamDownloadTask.TaskSnapshot>(task) {

    class TaskSnapshot internal constructor(val stream: InputStream)
}
