/*
 * Downloads one Drive file into the app's download folder, names the local file after its Drive
 * id, and returns a file Uri for it. The blocking MediaHttpDownloader call runs on the background
 * dispatcher inside suspendCancellableCoroutine. The downloader's progress listener drives the
 * result: in-progress states become percentages for the caller, and completion resumes the
 * coroutine with the Uri.
 */
package backup

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts
import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.services.drive.Drive
import app.logging.AppLogger
import app.extension.noop
import app.di.BackgroundThreadDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume

class DownloadFileUseCaseImpl @Inject constructor(
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
    @ApplicationContext private val appContext: Context
) : DownloadFileUseCase {
    override suspend fun downloadFile(
        drive: Drive,
        folderId: String,
        backupFileId: String,
        onProgress: (Int) -> Unit
    ): Uri {
        return withContext(ioDispatcher) {
            // mkdirs creates the folder if it is missing, and it simply returns false when the
            // folder already exists.
            MojittoDataConsts.getDownloadFolder(appContext).mkdirs()
            val file = File(MojittoDataConsts.getDownloadFolder(appContext), backupFileId)
            // FileOutputStream creates or truncates the file, so downloading the same id again
            // overwrites the earlier copy.
            val outputStream = FileOutputStream(file)
            val getRequest = drive.files().get(backupFileId).setFields("id")
            val downloader = getRequest.mediaHttpDownloader
            // Suspends until the downloader reports completion through its progress listener
            suspendCancellableCoroutine { cont ->
                downloader.setProgressListener { progress ->
                    when (downloader.downloadState) {
                        MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS -> {
                            // progress is a fraction from 0.0 to 1.0, so 0.457 becomes 45 after
                            // truncation.
                            val downloadStatus = (downloader.progress * 100).toInt()
                            // The listener runs inside download(), so throwing here after
                            // cancellation ends the download call.
                            if (cont.isActive.not()) throw java.util.concurrent.CancellationException()
                            onProgress(downloadStatus)
                        }
                        MediaHttpDownloader.DownloadState.MEDIA_COMPLETE -> {
                            AppLogger.logDebug("[BackupRestoreTest]", "Download Complete!")
                            if (cont.isActive.not()) throw java.util.concurrent.CancellationException()
                            cont.resume(Uri.fromFile(file))
                        }
                        MediaHttpDownloader.DownloadState.NOT_STARTED -> throw Exception("Download Not Started!")
                        else -> noop()
                    }
                }
                // download() runs synchronously, writing the whole file and calling the listener
                // on this thread as it goes.
                downloader.download(getRequest.buildHttpRequestUrl(), outputStream)
            }
        }
    }
}
