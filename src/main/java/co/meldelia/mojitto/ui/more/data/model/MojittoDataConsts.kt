/*
 * Holds the folder locations and file names shared by backup and restore code.
 */
package co.meldelia.mojitto.ui.more.data.model

import android.content.Context

import java.io.File

object MojittoDataConsts {
    /**
     * Each getter builds a new File on every access and does not create the directory.
     */
    val Context.mojittoImageFolder get() = File(filesDir, "mojittoImages")
    val Context.mojittoTmpImageFolder get() = File(filesDir, "mojittoTmpImages")
    val Context.mojittoUpdateImagesFolder get() = File(filesDir, "mojittoUpdateImages")
    val Context.mojittoShareFolder get() = File(filesDir, "mojittoShares")
    /**
     * These two sit under cacheDir, which Android may clear when storage runs low, so they hold
     * only short-lived files.
     */
    val Context.backupFolder get() = File(cacheDir, "mojittoBackup")
    val Context.downloadFolder get() = File(cacheDir, "mojittoDownload")

    @JvmName("mojittoImageFolderOf") fun getMojittoImageFolder(context: Context) = context.mojittoImageFolder
    @JvmName("mojittoTmpImageFolderOf") fun getMojittoTmpImageFolder(context: Context) = context.mojittoTmpImageFolder
    @JvmName("mojittoUpdateImagesFolderOf") fun getMojittoUpdateImagesFolder(context: Context) = context.mojittoUpdateImagesFolder
    @JvmName("mojittoShareFolderOf") fun getMojittoShareFolder(context: Context) = context.mojittoShareFolder
    @JvmName("backupFolderOf") fun getBackupFolder(context: Context) = context.backupFolder
    @JvmName("downloadFolderOf") fun getDownloadFolder(context: Context) = context.downloadFolder


    const val GoogleBackupFolderName = "MojittoBackup"

    const val JPG_FILE_SUFFIX = ".jpg"
    const val JSON_FILE_SUFFIX = ".json"
    /**
     * Resolves to "mojittoMetaData.json", and the total data file name resolves to
     * "mojittoTotalData.json".
     */
    const val MOJITTO_META_DATA_FILE_NAME = "mojittoMetaData$JSON_FILE_SUFFIX"
    const val MOJITTO_TOTAL_DATA_FILE_NAME = "mojittoTotalData$JSON_FILE_SUFFIX"
    const val MOJITTO_BACKUP_FILE_NAME_SUFFIX = ".mojitto"

    /**
     * Mode string for read-only access.
     */
    const val MODE_READ = "r"

    const val DEBUG_BACKUP_RESTORE_TAG = "[BackupRestoreTest]"
}
