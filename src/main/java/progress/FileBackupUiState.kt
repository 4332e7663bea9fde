package progress

import androidx.annotation.StringRes
import co.meldelia.mojitto.R

/**
 * isBackup is set while a backup or restore runs with progress; isRestore while a picked file is
 * being read.
 */
data class FileBackupUiState(
    val isBackup: Boolean = false,
    val isRestore: Boolean = false,
    @StringRes val titleRes: Int = R.string.more_backup_lyrbackuptitle,
    @StringRes val descRes: Int = R.string.more_backup_lyrbackupdesc,
    @StringRes val stepRes: Int = R.string.more_backup_lyrbackupstep1,
    val progress: Int = 0,
)
