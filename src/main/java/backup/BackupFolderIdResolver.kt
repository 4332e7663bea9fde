/*
 * Finds the folder named MojittoBackup in the Drive appDataFolder space, or creates it when none
 * exists, and returns its id. Both Drive requests run on the injected background dispatcher.
 */
package backup

import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import app.di.BackgroundThreadDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BackupFolderIdResolver @Inject constructor(
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher
) : BackupFolderIdSource {

    override suspend fun getOrCreateFolderId(drive: Drive): String {
        val folderQuery = "mimeType = 'application/vnd.google-apps.folder' " +
                "and name = 'MojittoBackup' and trashed = false"
        val folderResult = withContext(ioDispatcher) {
            drive.files().list().setQ(folderQuery)
                .setSpaces("appDataFolder").setFields("files(id, name)")
                .execute()
        }
        // A null or empty result falls through to creation. When several folders match, the first
        // one listed wins.
        return folderResult.files?.takeIf { it.isNotEmpty() }?.first()?.id
            ?: createMojittoBackupFolder(drive)
    }

    private suspend fun createMojittoBackupFolder(drive: Drive): String {
        return withContext(ioDispatcher) {
            val file = File().apply {
                setName("MojittoBackup")
                // Parenting the folder to appDataFolder puts it in the app's hidden space, which
                // is the space the lookup query searches.
                setParents(listOf("appDataFolder"))
                setMimeType("application/vnd.google-apps.folder")
            }
            // Only the id field is requested, so the returned File carries just that.
            drive.files().create(file).setFields("id").execute().id
        }
    }
}
