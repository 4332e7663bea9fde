// Stand-in for firebase-storage's StorageTask (not served): a finished local task; listeners run on the main thread.
package com.google.firebase.storage

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

abstract class StorageTask<ResultT> internal constructor(internal val task: Task<ResultT>) {

    /**
     * False here, as tasks are made complete; the library's is true mid-transfer.
     */
    val isInProgress: Boolean
        get() = !task.isComplete

    /** Like the SDK's, false once the task has finished, which a local task always has. */
    fun cancel(): Boolean = false

    fun addOnSuccessListener(listener: OnSuccessListener<in ResultT>): StorageTask<ResultT> {
        task.addOnSuccessListener(listener)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): StorageTask<ResultT> {
        task.addOnFailureListener(listener)
        return this
    }
}
