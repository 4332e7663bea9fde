/*
 * Uploads a local file to a Drive folder under its own name, reports whole-number percentages
 * while it runs, and returns the created file's id. The blocking execute call runs on the
 * background dispatcher, inside suspendCancellableCoroutine, and the progress listener attached
 * just before it shares that continuation. Both the listener and the code after execute throw
 * CancellationException once the continuation is no longer active, so a cancelled caller stops the
 * upload.
 */
package backup

import app.extension.noop
import app.logging.AppLogger
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.InputStreamContent
import com.google.api.services.drive.Drive
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import app.di.BackgroundThreadDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.util.Collections
import java.util.concurrent.CancellationException

class UploadFileWithProgressUseCaseImpl @Inject constructor(@BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher) :
    UploadFileWithProgressUseCase {
    override suspend fun upload(
        drive: Drive,
        folderId: String,
        file: File,
        mimeType: String,
        onProgress: (Int) -> Unit
    ): String =
        withContext(ioDispatcher) {
            val googleFile = com.google.api.services.drive.model.File()
            googleFile.name = file.name
            googleFile.parents = Collections.singletonList(folderId)
            val fileLength = file.length()

            val streamContent = InputStreamContent(mimeType, FileInputStream(file))
            // Setting the length tells the uploader the total size, and the listener divides by
            // this same value to get percentages.
            streamContent.length = fileLength

            val insertRequest = drive.files()
                .create(googleFile, streamContent)
                .setFields("id")

            // This uploader belongs to this request, so attaching a listener to it is how this
            // request's progress is seen.
            val uploader = insertRequest.getMediaHttpUploader()

            val insertedIdRef = Ref.ObjectRef<String?>()

            suspendCancellableCoroutine { contn: CancellableContinuation<String> ->
                uploader.progressListener = UploadProgressListener(
                    mediaUploader = uploader,
                    fileLength = fileLength,
                    insertedIdRef = insertedIdRef,
                    continuation = contn,
                    progressCallback = onProgress
                )

                // execute blocks this thread until the upload finishes and calls progressChanged
                // along the way; any exception the listener throws surfaces here and ends the
                // coroutine.
                val insertedFile = insertRequest.execute()
                AppLogger.logDebug(TAG, "After Excecution: id=${insertedFile.id}")

                // If cancellation came during the upload, this throws instead of resuming a
                // continuation that is already cancelled.
                if (!contn.isActive) {
                    throw CancellationException()
                }
                contn.resume(insertedFile.id)

            }
        }

    /**
     * Turns each uploader state change into a log line, a progress report or a cancellation, and
     * holds the continuation so it can tell whether the caller is still waiting.
     */
    private class UploadProgressListener(
        private val mediaUploader: MediaHttpUploader,
        private val fileLength: Long,
        private val insertedIdRef: Ref.ObjectRef<String?>,
        private val continuation: CancellableContinuation<String>,
        private val progressCallback: (Int) -> Unit
    ) : MediaHttpUploaderProgressListener {
        override fun progressChanged(uploader: MediaHttpUploader) {
            when (mediaUploader.uploadState) {
                MediaHttpUploader.UploadState.NOT_STARTED -> {
                    throw Exception("Upload Not Started!")
                }

                MediaHttpUploader.UploadState.INITIATION_STARTED -> {
                    AppLogger.logDebug(TAG, "Initiation Start!")
                }

                MediaHttpUploader.UploadState.INITIATION_COMPLETE -> {
                    AppLogger.logDebug(TAG, "Initiation Completed!")
                }

                MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> {
                    val totalUploaded = mediaUploader.numBytesUploaded
                    // Integer division truncates: 1,536 of 4,096 bytes gives 153,600 / 4,096 = 37,
                    // so the callback receives 37.
                    val progressPercentage = totalUploaded * 100 / fileLength
                    AppLogger.logDebug(
                        TAG,
                        "Upload Progress = ${progressPercentage}, insertedId=${insertedIdRef.element}"
                    )
                    // This check comes before the callback, so a cancelled caller gets no more
                    // progress and the throw stops the running upload.
                    if (!continuation.isActive) {
                        throw CancellationException()
                    }
                    progressCallback.invoke(progressPercentage.toInt())

                }

                MediaHttpUploader.UploadState.MEDIA_COMPLETE -> {
                    AppLogger.logDebug(TAG, "Upload Completed!")
                    // A finished upload is still abandoned here if the caller has already
                    // cancelled.
                    if (!continuation.isActive) {
                        throw CancellationException()
                    }
                }

                else -> noop()
            }
        }
    }

    companion object {
        private const val TAG = "[BackupRestoreTest]"
    }

}
