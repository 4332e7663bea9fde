/*
 * Declares a suspend lookup that returns a pair of nullable Drive file ids for backups.
 */
package backup

import com.google.api.services.drive.Drive

interface BackupFolderResolver {
    suspend fun findLatestBackupFileIds(drive: Drive): Pair<String?, String?>
}
