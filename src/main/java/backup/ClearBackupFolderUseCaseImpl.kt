/*
 * Lists the non-trashed children of one folder in the Drive appDataFolder space, then deletes each
 * one whose id is not in the given list. The listing and each deletion are separate blocking
 * requests, each run on the injected background dispatcher.
 */
package backup

import com.google.api.services.drive.Drive
import app.di.BackgroundThreadDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ClearBackupFolderUseCaseImpl @Inject constructor(
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher
) : ClearBackupFolderUseCase {
    override suspend fun clearFolderExceptUploaded(
        drive: Drive,
        folderId: String,
        uploadedFileIdList: List<String>
    ) {
        val fileResult = withContext(ioDispatcher) {
            drive.files().list()
                .setQ("'$folderId' in parents and trashed = false")
                .setSpaces("appDataFolder")
                .execute()
        }

        fileResult.files.forEach { entry ->
            if (uploadedFileIdList.contains(entry.id).not()) {
                withContext(ioDispatcher) {
                    drive.files().delete(entry.id).execute()
                }
            }
        }
    }
}
