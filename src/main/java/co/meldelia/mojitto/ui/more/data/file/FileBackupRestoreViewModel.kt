/*
 * Runs three kinds of background work for a backup screen as coroutines on viewModelScope: writing
 * a backup file and handing back a shareable content URI, restoring from a chosen backup URI, and
 * reading only the metadata JSON entry out of a zip backup. Each kind keeps its own Job, and a new
 * request of that kind is ignored while its job is still active. Progress reaches the screen
 * through one StateFlow of FileBackupUiState: a busy flag is raised before the work, progress
 * callbacks update the percentage, and the flag is lowered afterwards. Results and failures go out
 * as one-shot MojittoFileAction events, and each kind has its own exception handler that logs,
 * posts a failure event and clears both flags.
 */
package co.meldelia.mojitto.ui.more.data.file

import alerts.NamedType.ErrorType
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.BackupExporter
import app.backup.BackupSource
import app.di.BackgroundThreadDispatcher
import co.meldelia.mojitto.R
import co.meldelia.mojitto.ui.more.data.model.MojittoMetaData
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.logging.AppLogger
import app.logging.DateHelper
import app.logging.Event
import app.logging.NonNullLiveData
import progress.FileBackupUiState

@HiltViewModel
class FileBackupRestoreViewModel @Inject constructor(
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val moshi: Moshi,
    private val createBackupFile: BackupSource,
    private val extractBackupFileWithProgress: BackupExporter
) : ViewModel() {

    /**
     * Kept so each launcher can refuse a second run while one is active, and so cancelJobs can
     * stop them.
     */
    private var backupJob: Job? = null
    private var restoreJob: Job? = null
    private var extractJob: Job? = null

    /**
     * Every update reads the current value and writes a copy, so fields set by earlier steps, such
     * as titles or progress, survive later changes.
     */
    private val uiState = MutableStateFlow(FileBackupUiState())
    fun getUiState(): StateFlow<FileBackupUiState> = uiState
    private val eventChannel = NonNullLiveData<MojittoFileAction>()

    fun getEvents(): LiveData<Event<MojittoFileAction>> = eventChannel

    /**
     * Scans entries in order and stops at the first match. The reader ends at the end of that
     * entry, and closing it also closes the zip stream. Returns null if no entry matches or Moshi
     * yields null.
     */
    private fun readMetaDataFromZip(inStream: ZipInputStream): MojittoMetaData? {
        AppLogger.logDebug("[BackupRestoreTest]", "unzipOnlyMetaFile")

        var entry = inStream.nextEntry
        while (entry != null) {
            // A substring test, so a name with a folder prefix such as "data/mojittoMetaData.json"
            // also matches.
            if (entry.name.contains("mojittoMetaData.json")) {
                inStream.bufferedReader().use {
                    val text = it.readText()
                    return moshi.adapter(MojittoMetaData::class.java).fromJson(text)
                }
            }
            entry = inStream.nextEntry
        }
        return null
    }

    /**
     * Flags are cleared here because a cancelled job never reaches its own clearProgressFlag, and
     * cancellation is not passed to the CoroutineExceptionHandlers.
     */
    internal fun cancelJobs() {
        resetProgress()
        backupJob?.cancel()
        restoreJob?.cancel()
        extractJob?.cancel()
    }

    private suspend fun extractFromUri(
        context: Context,
        mojittoFileUri: Uri
    ) = withContext(ioDispatcher) {
        // A null descriptor or missing metadata reaches the !! below and throws
        // NullPointerException, which extractExceptionHandler reports and answers with InvalidFile.
        context.contentResolver.openFileDescriptor(mojittoFileUri, "r")?.use { descriptor ->
            descriptor?.fileDescriptor?.let {
                ZipInputStream(
                    BufferedInputStream(FileInputStream(it))
                ).use { inStream: ZipInputStream ->
                    readMetaDataFromZip(inStream)
                }
            }
        }!!
    }

    fun extractMojittoMetaData(context: Context, mojittoFileUri: Uri) {
        // Keeps a repeated tap from starting a second concurrent read of the same file.
        if (extractJob?.isActive == true) return

        extractJob = viewModelScope.launch(extractExceptionHandler) {
            setProgressFlag(false)

            // Suspends while the zip is read on ioDispatcher; the following steps resume in
            // viewModelScope's context.
            val metaData = extractFromUri(context, mojittoFileUri)

            clearProgressFlag(false)

            eventChannel.postValueIfNotNull(
                MojittoFileAction.MojittoFileReady(mojittoFileUri, metaData)
            )
        }
    }

    /**
     * Lowers both isBackup and isRestore, whichever one the current job raised.
     */
    private fun resetProgress() {
        clearProgressFlag(true)
        clearProgressFlag(false)
    }

    private fun clearProgressFlag(isBackup: Boolean) {
        if (isBackup) {
            uiState.value = uiState.value.copy(isBackup = false)
        } else {
            uiState.value = uiState.value.copy(isRestore = false)
        }
    }

    /**
     * Returns true if any of the three jobs is still running; a null job counts as inactive.
     */
    fun isAnyJobActive(): Boolean {
        return backupJob?.isActive == true || restoreJob?.isActive == true || extractJob?.isActive == true
    }

    /**
     * These handlers attach to the root coroutines started by viewModelScope.launch, so any
     * uncaught exception in a job ends up in its matching handler.
     */
    private val restoreExceptionHandler =
        CoroutineExceptionHandler { _: CoroutineContext, error: Throwable ->
            AppLogger.reportError(ErrorType.RESTORE, "restore Error", error)
            eventChannel.postValueIfNotNull(MojittoFileAction.Failed)
            resetProgress()
        }

    private val extractExceptionHandler =
        CoroutineExceptionHandler { _: CoroutineContext, error: Throwable ->
            AppLogger.reportError(ErrorType.RESTORE, "extractMetaData Error", error)
            eventChannel.postValueIfNotNull(MojittoFileAction.InvalidFile)
            resetProgress()
        }

    private val backupExceptionHandler =
        CoroutineExceptionHandler { _: CoroutineContext, error: Throwable ->
            AppLogger.reportError(ErrorType.BACKUP, "makeBackupFile Error", error)
            eventChannel.postValueIfNotNull(MojittoFileAction.Failed)
            resetProgress()
        }

    fun makeBackupFile(context: Context) {
        if (backupJob?.isActive == true) return

        backupJob = viewModelScope.launch(backupExceptionHandler) {
            setProgressFlag(true)

            uiState.value = uiState.value.copy(
                titleRes = R.string.more_backup_lyrbackuptitle,
                descRes = R.string.more_backup_lyrbackupdesc,
                stepRes = R.string.more_backup_lyrbackupstep1,
                progress = 0
            )

            // The name comes only from the current day, so two backups made on the same day are
            // given the same name.
            val fileName = DateHelper.todayUnderscoreString() + ".mojitto"

            // The callback pushes each progress value into uiState as it arrives; a failure throws
            // to backupExceptionHandler.
            val backupFile = createBackupFile.backup(context, fileName) {
                // Runs for each progress value reported during the backup; .first of the returned
                // result is the File that FileProvider needs.
                uiState.value = uiState.value.copy(progress = it)
            }.first

            clearProgressFlag(true)

            // The authority must match a provider declared for this app; if it doesn't, the
            // exception goes to backupExceptionHandler.
            val uri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                backupFile
            )

            eventChannel.postValueIfNotNull(MojittoFileAction.BackupFileReady(uri))
        }
    }

    fun restoreMojittoBackupFile(uri: Uri) {
        if (restoreJob?.isActive == true) return

        restoreJob = viewModelScope.launch(restoreExceptionHandler) {
            setProgressFlag(true)

            uiState.value = uiState.value.copy(
                titleRes = R.string.more_backup_lyrrecovertitle,
                descRes = R.string.more_backup_lyrrecoverdesc,
                stepRes = R.string.more_backup_lyrrecoverstep2,
                progress = 0
            )

            // Progress values go into uiState the same way as in makeBackupFile; a thrown error
            // skips RestoreFinished and goes to restoreExceptionHandler.
            extractBackupFileWithProgress.restoreBackup(uri) {
                uiState.value = uiState.value.copy(progress = it)
            }

            clearProgressFlag(true)

            eventChannel.postValueIfNotNull(MojittoFileAction.RestoreFinished)
        }
    }

    /**
     * true sets isBackup and false sets isRestore. makeBackupFile and restoreMojittoBackupFile
     * pass true, and extractMojittoMetaData passes false.
     */
    private fun setProgressFlag(isBackup: Boolean) {
        if (isBackup) {
            uiState.value = uiState.value.copy(isBackup = true)
        } else {
            uiState.value = uiState.value.copy(isRestore = true)
        }
    }
}
