/*
 * Uploads a local file into one Drive folder under a name the caller chooses, and returns the id
 * that Drive assigns. The request is built on the calling thread, and only its blocking execution
 * moves to the injected background dispatcher.
 */
package backup

import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import app.di.BackgroundThreadDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections

class UploadFileUseCaseImpl @Inject constructor(
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher
) : DriveFileUploader {
    override suspend fun uploadFile(
        drive: Drive,
        folderId: String,
        uploadFile: File,
        uploadFileName: String,
        mimeType: String
    ): String {
        val googleFile = com.google.api.services.drive.model.File()
        googleFile.name = uploadFileName
        googleFile.parents = Collections.singletonList(folderId)

        // setFields("id") asks Drive to send back only the id field, which is the only part of the
        // created file this method reads.
        val insert = FileContent(mimeType, uploadFile).let { fileContent ->
            drive.files()
                .create(googleFile, fileContent)
                .setFields("id")
        }
        // Only the blocking request runs on the IO dispatcher
        return withContext(ioDispatcher) {
            insert.execute().id
        }
    }
}
