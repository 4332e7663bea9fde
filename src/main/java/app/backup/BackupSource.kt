/*
 * Produces a backup file and a Long, reporting Int progress.
 */
package app.backup

import android.content.Context
import java.io.File

interface BackupSource {

    suspend fun backup(context: Context, backupFileName: String, doOnProgress: (Int) -> Unit): Pair<File, Long>
}
