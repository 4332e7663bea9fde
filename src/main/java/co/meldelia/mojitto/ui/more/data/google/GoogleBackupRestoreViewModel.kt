/*
 * Drives Google Drive backup and restore for the settings screen: it signs in, looks up the latest
 * backup, builds and uploads a new backup with its metadata, and downloads and extracts a chosen
 * backup. Screen state flows out through mutableUiState, and one-shot actions such as popups,
 * snackbars and sign-in intents flow out through eventsSource. Work runs in three coroutine jobs,
 * each launched with an exception handler that logs the error and clears the busy flags. A restore
 * depends on backupFileId, which a check (checkRestoreData, or the date lookup run by init and
 * handleSignInResult) must fill first.
 */
package co.meldelia.mojitto.ui.more.data.google

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import alerts.NamedType.ErrorType
import app.backup.BackupExporter
import app.backup.BackupSource
import app.logging.AppLogger
import app.logging.DateHelper
import app.logging.Event
import app.logging.NonNullLiveData
import app.prefs2.UserSettings
import state.BackupUiState
import backup.BackupFolderIdSource
import backup.BackupFolderResolver
import backup.ClearBackupFolderUseCase
import backup.DownloadFileUseCase
import backup.DriveFileUploader
import backup.MetaDataReader
import backup.UploadFileWithProgressUseCase
import co.meldelia.mojitto.R
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts
import co.meldelia.mojitto.ui.more.data.model.MojittoMetaData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.api.client.extensions.android.json.AndroidJsonFactory
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.services.drive.Drive
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * Coordinates the Drive backup and restore screen: each public entry point builds a Drive client
 * from the signed-in account and returns silently if there is none.
 */
@HiltViewModel
class GoogleBackupRestoreViewModel @Inject constructor(
@ApplicationContext private val appContext: Context,
private val getOrCreateMojittoBackupFolder: BackupFolderIdSource,
private val getBackupAndMetaDataFile: BackupFolderResolver,
private val readMetaDataFile: MetaDataReader,
private val createBackupFile: BackupSource,
private val uploadFileWithProgress: UploadFileWithProgressUseCase,
private val uploadFile: DriveFileUploader,
private val clearBackupFolderExceptUploadedFiles: ClearBackupFolderUseCase,
private val downloadFileWithProgress: DownloadFileUseCase,
private val extractBackupFileWithProgress: BackupExporter,
private val prefs: UserSettings
) : ViewModel() {

/**
 * One-shot actions for the screen, exposed wrapped in Event; every post goes through
 * postValueIfNotNull.
 */
private val eventsSource = NonNullLiveData<GoogleAction>()
val events: LiveData<Event<GoogleAction>> get() = eventsSource

/**
 * Single source of screen state; every update copies the current value, so fields not named in a
 * copy keep their old values.
 */
private val mutableUiState = MutableStateFlow(BackupUiState())
val uiState: StateFlow<BackupUiState> get() = mutableUiState

private var backupJob: Job? = null
private var restoreJob: Job? = null
/**
 * Holds the job from init or checkRestoreData. A completed checkJob with lastMetaData set lets
 * checkRestoreData skip a second Drive query.
 */
private var checkJob: Job? = null

/**
 * Stops requestSignIn from posting a second sign-in intent while one is pending;
 * clearBusyFlag(isBackup = false) resets it.
 */
private var isSigningIn: Boolean = false
private var lastMetaData: MojittoMetaData? = null // check document -> get the total data count
private var backupFileId: String? = null

/**
 * Only backup and restore count as busy; a running checkJob does not.
 */
val isBusy
get() = backupJob?.isActive == true || restoreJob?.isActive == true

private val uploadErrorHandler = CoroutineExceptionHandler { _, throwable ->
AppLogger.reportError(ErrorType.BACKUP, "uploadBackupFile Error", throwable)
eventsSource.postValueIfNotNull(GoogleAction.ShowErrorPopup(R.string.more_backup_pubackupfailtitle, R.string.more_backup_punetworkdesc))
resetProgress()
}

private val restoreErrorHandler = CoroutineExceptionHandler { _, throwable ->
AppLogger.reportError(ErrorType.RESTORE, "restore Error", throwable)
eventsSource.postValueIfNotNull(GoogleAction.ShowErrorPopup(R.string.more_backup_purecoverfailtitle, R.string.more_backup_purecoverfaildesc))
resetProgress()
}

/**
 * Logs only, with no popup, because this handler guards the background date refresh in init.
 */
private val googleLoginErrorHandler = CoroutineExceptionHandler { _, throwable ->
AppLogger.reportError(ErrorType.GOOGLE_LOGIN, "sync Error", throwable)
resetProgress()
}

/**
 * Passing null makes showBackupInfo post the same popup as when no backup exists, and it also
 * clears the restore busy flag.
 */
private val syncFailureHandler = CoroutineExceptionHandler { _, throwable ->
AppLogger.reportError(ErrorType.GOOGLE_LOGIN, "sync Error", throwable)
showBackupInfo(null)
resetProgress()
}

/**
 * Missing Drive consent is not logged: the consent intent is posted so the screen can ask the
 * user, and the busy flags are left as they are.
 */
private val signInErrorHandler = CoroutineExceptionHandler { _, throwable ->
when (throwable) {
is UserRecoverableAuthIOException -> eventsSource.postValueIfNotNull(GoogleAction.LaunchRemoteConsent(throwable.intent))
else -> {
AppLogger.reportError(ErrorType.GOOGLE_LOGIN, "signIn Error", throwable)
resetProgress()
}
}
}

/**
 * checkJob is not cancelled here, so an ongoing check keeps running.
 */
fun cancelJobs() {
resetProgress()
backupJob?.cancel()
restoreJob?.cancel()
}

private fun resetProgress() {
clearBusyFlag(isBackup = true)
clearBusyFlag(isBackup = false)
}

/**
 * Clearing the restore side also clears isSigningIn, because the sign-in flow sets the restore
 * busy flag.
 */
private fun clearBusyFlag(isBackup: Boolean) {
if (isBackup) {
mutableUiState.value = mutableUiState.value.copy(isBackupBusy = false)
} else {
mutableUiState.value = mutableUiState.value.copy(isRestoreBusy = false)
isSigningIn = false
}
}

private fun setBusyFlag(isBackup: Boolean) {
if (isBackup) mutableUiState.value = mutableUiState.value.copy(isBackupBusy = true)
else mutableUiState.value = mutableUiState.value.copy(isRestoreBusy = true)
}

/**
 * A null drive or a folder without a metadata file both give a null date, which hides the
 * last-backup line.
 */
private suspend fun checkLastBackupDate(drive: Drive?) {
val date = drive?.getLastBackupDate()

if (date == null) {
mutableUiState.value = mutableUiState.value.copy(showLastBackup = false)
} else {
// The last backup timestamp is stored here and read back by showSignedInState.
prefs.lastGoogleBackupDate = date
val formatted = DateHelper.formatTimestamp(appContext, date)
mutableUiState.value = mutableUiState.value.copy(
showLastBackup = true,
lastBackupText = appContext.getString(R.string.more_backup_recent, formatted)
)
}
}

/**
 * Shows the restore confirmation for the latest backup, or the empty popup when none is found.
 */
fun checkRestoreData(context: Context) {
val drive = buildDriveService(context = context) ?: return

// reuse the metadata of a finished check instead of querying Drive again
if (checkJob?.isCompleted == true && lastMetaData != null) {
showBackupInfo(lastMetaData)
} else {
// Any check still running is cancelled first, so only one check writes backupFileId and
// lastMetaData at a time.
checkJob?.cancel()
checkJob = viewModelScope.launch(syncFailureHandler) {
setBusyFlag(false)

// With no metadata file, lastMetaData becomes null, and showBackupInfo then shows the empty popup.
val (latestBackupFileId, metaFileId) = getBackupAndMetaDataFile.findLatestBackupFileIds(drive)
backupFileId = latestBackupFileId
lastMetaData = metaFileId?.let { readMetaDataFile.readMetaData(drive, it) }

showBackupInfo(lastMetaData)
}
}
}

/**
 * Step 1 of a backup: builds the local backup file and returns it with the backup timestamp that
 * is later stored in prefs. The callback forwards the build progress to progressPercent.
 */
private suspend fun prepareBackupFile(): Pair<File, Long> {
mutableUiState.value = mutableUiState.value.copy(
titleRes = R.string.more_backup_lyrbackuptitle,
descRes = R.string.more_backup_lyrbackupdesc,
stepRes = R.string.more_backup_lyrbackupstep1,
progressPercent = 0,
progressStep = 1
)

val fileName = "backup_data_${DateHelper.todayUnderscoreString()}.mojitto"

return createBackupFile.backup(appContext, fileName) { progress ->
mutableUiState.value =
mutableUiState.value.copy(progressPercent = progress)
}
}

/**
 * Ignores the call when not signed in or when a backup is already running. The steps are build,
 * upload the backup, upload the metadata, then delete every other file in the folder.
 */
fun startBackup(context: Context) {
val drive = buildDriveService(context = context) ?: return
if (backupJob?.isActive == true) return

backupJob = viewModelScope.launch(uploadErrorHandler) {
setBusyFlag(true)

val (backupFile, backupDate) = prepareBackupFile()

// get folder ID on Google Drive
val folderId = getOrCreateMojittoBackupFolder.getOrCreateFolderId(drive)
// upload backup file on Google Drive
val uploadedBackupFileId = uploadBackupFile(drive, backupFile, folderId)
AppLogger.logDebug("[BackupRestoreTest]", "uploadedBackupFileId=$uploadedBackupFileId")
// upload meta data file on Google Drive
val uploadedMetaDataFileId = uploadMetaDataFile(drive, folderId)
// clear files
clearBackupFolderExceptUploadedFiles.clearFolderExceptUploaded(drive, folderId, listOf(uploadedBackupFileId, uploadedMetaDataFileId))
clearBusyFlag(isBackup = true)
// The metadata of an earlier check describes the replaced backup, so the next restore reads Drive again.
lastMetaData = null

// Stored before showSignedInState so it shows the new date in the "recent" line.
prefs.lastGoogleBackupDate = backupDate

// A null account leaves the email as null in the status text.
val account = getLastSignedInAccount(context)
showSignedInState(account?.email)
mutableUiState.value = mutableUiState.value.copy(isBackupEnabled = true)
eventsSource.postValueIfNotNull(GoogleAction.ShowSnackbarAlert(R.string.more_backup_toastbackup))
}
}

/**
 * Returns silently when no check has found a backup yet. Otherwise it downloads the file (step 1)
 * and extracts it (step 2).
 */
fun startRestore(context: Context) {
val drive = buildDriveService(context = context) ?: return
// A restore needs backupFileId from an earlier check. It is the first value returned by
// findLatestBackupFileIds.
val backupFileId = backupFileId ?: return
if (restoreJob?.isActive == true) return

restoreJob = viewModelScope.launch(restoreErrorHandler) {
setBusyFlag(true)

val backupFileUri = downloadBackupFile(drive, backupFileId)
extractBackupFile(backupFileUri)

clearBusyFlag(isBackup = true)
eventsSource.postValueIfNotNull(GoogleAction.ShowSnackbarAlert(R.string.more_backup_toastrecover))
}
}

/**
 * Resets progress to step 1 of the restore, then downloads the given file ID from the backup
 * folder and returns a Uri to the local copy.
 */
private suspend fun downloadBackupFile(drive: Drive, backupFileId: String): Uri {
mutableUiState.value = mutableUiState.value.copy(
titleRes = R.string.more_backup_lyrrecovertitle,
descRes = R.string.more_backup_lyrrecoverdesc,
stepRes = R.string.more_backup_lyrrecoverstep1,
progressPercent = 0,
progressStep = 1
)

// get folder ID on Google Drive
val folderId = getOrCreateMojittoBackupFolder.getOrCreateFolderId(drive)
// download backup file from Google Drive
return downloadFileWithProgress.downloadFile(drive, folderId, backupFileId) { progress ->
mutableUiState.value =
mutableUiState.value.copy(progressPercent = progress)
}
}

/**
 * Step 2 of the restore: progress restarts at 0 and follows the extractor's callback.
 */
private suspend fun extractBackupFile(backupFileUri: Uri) {
mutableUiState.value = mutableUiState.value.copy(
stepRes = R.string.more_backup_lyrrecoverstep2,
progressPercent = 0,
progressStep = 2
)

extractBackupFileWithProgress.restoreBackup(backupFileUri) { progress ->
mutableUiState.value =
mutableUiState.value.copy(progressPercent = progress)
}
}

/**
 * Prefers the account passed in and falls back to the last signed-in one, returning null when
 * neither exists. Access is limited to the drive.appdata scope. The root URL can be replaced
 * through the mojitto.drive.url system property; without it, Drive's default is used.
 */
private fun buildDriveService(signedInAccount: GoogleSignInAccount? = null, context: Context): Drive? {
val account = signedInAccount ?: getLastSignedInAccount(context) ?: return null
val credential = GoogleAccountCredential.usingOAuth2(
context,
listOf("https://www.googleapis.com/auth/drive.appdata")
)

// When the account carries no Account, no account is selected on the credential.
if (account.account != null) credential.selectedAccount = account.account
return Drive.Builder(
NetHttpTransport(),
AndroidJsonFactory.getDefaultInstance(),
credential
).setRootUrl(System.getProperty("mojitto.drive.url", Drive.DEFAULT_ROOT_URL))
.setApplicationName(appContext.getString(R.string.app_name))
.build()
}

/**
 * Besides returning the date, this fills lastMetaData and backupFileId, so after init or sign-in a
 * restore can start without a separate check.
 */
private suspend fun Drive.getLastBackupDate(): Long? {
val (latestBackupFileId, metaDataFileId) = getBackupAndMetaDataFile.findLatestBackupFileIds(this)
if (metaDataFileId == null) return null
lastMetaData = readMetaDataFile.readMetaData(this, metaDataFileId)
backupFileId = latestBackupFileId
return lastMetaData?.let { it.backupDate }
}

private fun getLastSignedInAccount(context: Context): GoogleSignInAccount? {
return GoogleSignIn.getLastSignedInAccount(context)
}

/**
 * A null data intent means sign-in ended without a result, so only the restore busy flag and
 * isSigningIn are cleared. task.result throws when sign-in failed, and signInErrorHandler then
 * handles the error.
 */
fun handleSignInResult(activity: FragmentActivity, data: Intent?) {
if (data != null) {
viewModelScope.launch(signInErrorHandler) {
val task = GoogleSignIn.getSignedInAccountFromIntent(data)
val account = task.result

val drive = buildDriveService(account, activity)
checkLastBackupDate(drive)
showSignedInState(account.email)
clearBusyFlag(isBackup = false)
}
} else clearBusyFlag(isBackup = false)
}

/**
 * Running jobs are cancelled first. The signed-in state is shown at once from the stored date and
 * then refreshed from Drive in checkJob.
 */
fun init(activity: FragmentActivity) {
cancelJobs()
val account = getLastSignedInAccount(activity)

if (account == null) {
showSignedOutState()
} else {
showSignedInState(account.email)

checkJob = viewModelScope.launch(googleLoginErrorHandler) {
val drive = buildDriveService(account, activity)
checkLastBackupDate(drive)
}
}
}

/**
 * With tryToSync false, no sign-in starts and the screen is told to dismiss.
 */
fun requestSignIn(googleClient: GoogleSignInClient, tryToSync: Boolean) {
if (tryToSync) {
if (!isSigningIn) {
isSigningIn = true
setBusyFlag(false)

val intent = googleClient.signInIntent
eventsSource.postValueIfNotNull(GoogleAction.LaunchSync(intent))
}
} else {
eventsSource.postValueIfNotNull(GoogleAction.Dismissed)
}
}

/**
 * Every outcome ends the restore-side busy state, whether a backup was found or not.
 */
private fun showBackupInfo(metaData: MojittoMetaData?) {
if(metaData == null) {
eventsSource.postValueIfNotNull(GoogleAction.ShowErrorPopup(R.string.more_backup_puemptytitle, R.string.more_backup_puemptydesc))
} else eventsSource.postValueIfNotNull(
GoogleAction.ShowAskRestorePopup(
backupDate = DateHelper.formatTimestamp(appContext, metaData.backupDate),
totalDataCount = metaData.totalDataCount
)
)
clearBusyFlag(isBackup = false)
}

/**
 * Clears the stored backup date along with the flags, so a later sign-in does not show the old
 * account's date.
 */
fun showSignedOutState() {
prefs.lastGoogleBackupDate = null
// The checked backup belongs to the account signed out; another account must not be offered it.
checkJob?.cancel()
lastMetaData = null
backupFileId = null
mutableUiState.value = mutableUiState.value.copy(
statusRes = R.string.off,
statusDesc = appContext.getString(R.string.more_googledrive_googledesc),
isSignedIn = false,
isBackupEnabled = false,
isRestoreEnabled = false
)
}

/**
 * Enables both backup and restore. The last-backup line comes only from prefs.lastGoogleBackupDate
 * and is hidden when that is null.
 */
private fun showSignedInState(email: String?) {
mutableUiState.value =
mutableUiState.value.copy(
statusRes = R.string.on,
statusDesc = appContext.getString(R.string.more_googledrive_googledesc2, email),
isSignedIn = true,
isBackupEnabled = true,
isRestoreEnabled = true
)

val lastBackupDate = prefs.lastGoogleBackupDate
if (lastBackupDate != null) mutableUiState.value =
mutableUiState.value.copy(
showLastBackup = true,
lastBackupText = appContext.getString(
R.string.more_backup_recent,
DateHelper.formatTimestamp(appContext, lastBackupDate)
)
)
else mutableUiState.value =
mutableUiState.value.copy(showLastBackup = false)
}

/**
 * Step 2 of a backup: uploads the file as application/zip and returns its Drive file ID, which the
 * cleanup keeps.
 */
private suspend fun uploadBackupFile(drive: Drive, backupFile: File, folderId: String): String {
mutableUiState.value = mutableUiState.value.copy(
stepRes = R.string.more_backup_lyrbackupstep2,
progressPercent = 0,
progressStep = 2
)

return uploadFileWithProgress.upload(
drive = drive,
folderId = folderId,
file = backupFile,
mimeType = "application/zip"
) { progress ->
AppLogger.logDebug("[BackupRestoreTest]", "Uploading..$progress/100")
mutableUiState.value = mutableUiState.value.copy(progressPercent = progress)
}
}

/**
 * Uploads the local mojittoMetaData.json from the backup folder under a dated name and returns the
 * new file ID.
 */
private suspend fun uploadMetaDataFile(drive: Drive, folderId: String): String {
// upload meta data file
return uploadFile.uploadFile(
drive,
folderId,
File(MojittoDataConsts.getBackupFolder(appContext), "mojittoMetaData.json"),
"meta_data_${DateHelper.todayUnderscoreString()}.json",
"application/json"
)
}

companion object
}
