/*
 * Picks a backup data file and its matching metadata file from the backup folder in the Drive
 * appDataFolder space. It gets the folder id from a BackupFolderIdSource and lists files whose
 * names contain backup_data_. It then looks up each one's metadata file by derived name. Data
 * files without metadata are deleted. Every blocking Drive request runs on the injected background
 * dispatcher.
 */
package backup

import alerts.NamedType.ErrorType
import app.logging.AppLogger
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import app.di.BackgroundThreadDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BackupAndMetaDataFileUseCaseImpl @Inject constructor(
    private val getOrCreateMojittoBackupFolder: BackupFolderIdSource,
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher
) : BackupFolderResolver {

    /**
     * Returns (backup id, metadata id). Both stay null when no data file has metadata. When
     * several match, each match overwrites the previous, so the pair holds the last one in Drive's
     * listing order.
     */
    override suspend fun findLatestBackupFileIds(drive: Drive): Pair<String?, String?> {
        // Find or create the Mojitto backup folder
        fun logd(msg: String) = AppLogger.logDebug("[BackupRestoreTest]", msg)
        // This call may create the folder on first use, so the queries below always have a folder
        // id to filter by.
        val mojittoBackupFolderId = getOrCreateMojittoBackupFolder.getOrCreateFolderId(drive)
        // Query for files within the found folder
        val backupDataFileQuery =
            "'$mojittoBackupFolderId' in parents and name contains 'backup_data_'"
        // execute() blocks on the network, so it is moved off the caller's thread. Searching the
        // appDataFolder space limits results to this app's hidden files.
        val backupDataFilesResult: FileList = withContext(ioDispatcher) {
            drive.files().list().setQ(backupDataFileQuery)
                .setSpaces("appDataFolder").setFields("files(id, name)").execute()
        }

        // Ids of the last backup file that has a matching metadata file
        var backupFileId: String? = null
        var metaDataFileId: String? = null

        for (backupDataFile: File in backupDataFilesResult.files) {
            // Example: backup_data_abc.zip becomes backup_data_abc, then abc, giving
            // meta_data_abc.json. A name with no dot keeps its whole text before substringAfter.
            val metaDataFileName =
                "meta_data_" + backupDataFile.name.substringBeforeLast(".")
                    .substringAfter("backup_data_") +
                        ".json"

            val metaDataFileQuery =
                "'${mojittoBackupFolderId}' in parents and name = '$metaDataFileName' and trashed = false"
            val metaDataFilesResult: FileList = withContext(ioDispatcher) {
                drive.files().list().setQ(metaDataFileQuery)
                    .setSpaces("appDataFolder").setFields("files(id, name)").execute()
            }

            metaDataFilesResult.files.firstOrNull().let { metaDataFile ->
                if (metaDataFile != null) {
                    backupFileId = backupDataFile.id
                    metaDataFileId = metaDataFile.id
                    logd("Found BackupFile and metaData: ${backupDataFile.name}, $metaDataFileName")
                } else {
                    // A data file with no metadata counts as an incomplete backup. It is deleted
                    // on Drive, so later calls no longer list it.
                    AppLogger.reportError(
                        ErrorType.BACKUP,
                        "Found BackupFile: ${backupDataFile.name}, but not fully backup. Removing BackupFile.."
                    )
                    withContext(ioDispatcher) {
                        drive.files().delete(backupDataFile.id).execute()
                    }
                }
            }
        }
        return backupFileId to metaDataFileId
    }
}
