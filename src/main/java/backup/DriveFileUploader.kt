/*
 * Declares uploading a local file into a Drive folder under a given name and MIME type.
 */
package backup

import com.google.api.services.drive.Drive

interface DriveFileUploader {
    suspend fun uploadFile(
        drive: Drive,
        folderId: String,
        uploadFile: java.io.File,
        uploadFileName: String,
        mimeType: String
    ): String
}
