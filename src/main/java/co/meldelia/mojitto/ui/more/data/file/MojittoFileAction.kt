/*
 * Sealed set of outcomes for backup file work: an invalid or failed file, a ready archive with its
 * metadata, a finished restore, or a ready backup file.
 */
package co.meldelia.mojitto.ui.more.data.file

import android.net.Uri

import co.meldelia.mojitto.ui.more.data.model.MojittoMetaData

sealed class MojittoFileAction {
    object InvalidFile : MojittoFileAction()
    object Failed : MojittoFileAction()
    class MojittoFileReady(val mojittoFileUri: Uri, val mojittoMetaData: MojittoMetaData) :
        MojittoFileAction()

    object RestoreFinished : MojittoFileAction()

    class BackupFileReady(val backupFileUri: Uri) : MojittoFileAction()
}
