/*
 * Supplies the id of the Drive backup folder, creating it when needed.
 */
package backup

import com.google.api.services.drive.Drive

interface BackupFolderIdSource {
    suspend fun getOrCreateFolderId(drive: Drive): String
}
