package app.backup

import android.net.Uri

/**
 * Writes a backup to the given URI, reporting integer progress values.
 */
interface BackupExporter {
    suspend fun exportBackup(uri: Uri, onProgress: (Int) -> Unit)
}
