/*
 * Builds the three confirm popups of the backup screen from string resources. Each is handed to
 * the activity's common No/Yes popup with its own fixed tag.
 */
package base

import app.fragments.BaseActivity
import co.meldelia.mojitto.R

/**
 * The confirm popups of the Google Drive backup screen.
 */
object BackupRestorePopups {

    /**
     * The description string takes backupDate and dataCount as its two format arguments, in that
     * order; onRestore is passed as the Yes action.
     */
    fun showRestoreConfirm(activity: BaseActivity, backupDate: String, dataCount: Int, onRestore: () -> Unit) {
        activity.showCommonNoYesPopup(
            tag = "RestoreConfirmPopup",
            bigText = activity.getString(R.string.more_backup_purecovertitle),
            middleText = activity.getString(R.string.more_backup_purecoverdesc, backupDate, dataCount),
            onYesClickListener = onRestore
        )
    }

    /**
     * Unlike the restore popup, its description takes no format arguments.
     */
    fun showSignOutConfirm(activity: BaseActivity, onSignOut: () -> Unit) {
        activity.showCommonNoYesPopup(
            tag = "SignOutConfirmPopup",
            bigText = activity.getString(R.string.more_googledrive_pusignouttitle),
            middleText = activity.getString(R.string.more_googledrive_pusignoutdesc),
            onYesClickListener = onSignOut
        )
    }

    fun showStartBackupConfirm(activity: BaseActivity, onStartBackup: () -> Unit) {
        activity.showCommonNoYesPopup(
            tag = "StartBackupConfirmPopup",
            bigText = activity.getString(R.string.more_backup_pubackuptitle),
            middleText = activity.getString(R.string.more_backup_pubackupdesc),
            onYesClickListener = onStartBackup
        )
    }
}
