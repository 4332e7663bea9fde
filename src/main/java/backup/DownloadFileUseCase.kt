/*
 * Declares a suspend Drive file download that reports integer progress and returns a Uri.
 */
package backup

import android.net.Uri
import com.google.api.services.drive.Drive

interface DownloadFileUseCase {
    suspend fun downloadFile(
        drive: Drive,
        folderId: String,
        backupFileId: String,
        onProgress: (Int) -> Unit
    ): Uri
}
