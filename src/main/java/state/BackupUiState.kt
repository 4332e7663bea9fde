package state

import androidx.annotation.StringRes
import co.meldelia.mojitto.R

/**
 * isBackupBusy is set while a backup or restore runs with progress; isRestoreBusy while signing in
 * or checking the last backup.
 */
data class BackupUiState(
    val isBackupBusy: Boolean = false,
    val isRestoreBusy: Boolean = false,
    val showLastBackup: Boolean = false,
    val lastBackupText: String = "",
    @StringRes val titleRes: Int = R.string.more_backup_lyrbackuptitle,
    @StringRes val descRes: Int = R.string.more_backup_lyrbackupdesc,
    @StringRes val stepRes: Int = R.string.more_backup_lyrbackupstep1,
    val progressPercent: Int = 0,
    val progressStep: Int = 1,
    @StringRes val statusRes: Int = R.string.off,
    val statusDesc: String = "",
    val isSignedIn: Boolean = false,
    val isBackupEnabled: Boolean = false,
    val isRestoreEnabled: Boolean = false,
)
