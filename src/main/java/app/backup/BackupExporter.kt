package app.backup

import android.net.Uri

/**
 * Restores the backup file at the given URI, reporting integer progress values.
 */
interface BackupExporter {
    suspend fun restoreBackup(uri: Uri, onProgress: (Int) -> Unit)
}
