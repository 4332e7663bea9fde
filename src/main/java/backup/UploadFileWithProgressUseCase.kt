/*
 * Contract for uploading a file to a Drive folder, reporting progress and returning its id.
 */
package backup

import com.google.api.services.drive.Drive
import java.io.File

interface UploadFileWithProgressUseCase {
    suspend fun upload(
        drive: Drive,
        folderId: String,
        file: File,
        mimeType: String,
        onProgress: (Int) -> Unit
    ): String
}
