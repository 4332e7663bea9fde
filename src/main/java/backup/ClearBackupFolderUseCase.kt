/*
 * Declares a suspend call taking a Drive client, a folder id and the uploaded file ids to keep.
 */
package backup

import com.google.api.services.drive.Drive

interface ClearBackupFolderUseCase {
    suspend fun clearFolderExceptUploaded(
        drive: Drive,
        folderId: String,
        uploadedFileIdList: List<String>,
    )
}
