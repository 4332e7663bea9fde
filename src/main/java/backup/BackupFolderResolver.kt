package backup

import com.google.api.services.drive.Drive

interface BackupFolderResolver {
    suspend fun fetchBackupFolder(drive: Drive): Pair<String?, String?>
}
