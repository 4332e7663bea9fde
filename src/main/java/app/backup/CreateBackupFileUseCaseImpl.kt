/*
 * Builds a zip backup of the stored daily records and image files and returns the zip together
 * with the time the backup was taken. backup clears and recreates the backup folder, reads every
 * record from the repository, writes two JSON files with Moshi and then zips those JSON files plus
 * each file in the image folder. The JSON files must be written before zipping, because the zip
 * step opens each listed file and FileInputStream fails on a missing one. Progress is reported per
 * file on the main dispatcher while the zip work runs on the IO dispatcher.
 */
package app.backup

import android.content.Context
import app.di.BackgroundThreadDispatcher
import app.di.MainThreadDispatcher
import app.extension.deleteRecursivelyInIO
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts
import co.meldelia.mojitto.ui.more.data.model.MojittoMetaData
import co.meldelia.mojitto.ui.more.data.model.MojittoTotalData
import com.squareup.moshi.Moshi
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.PrintWriter
import javax.inject.Inject
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import torneren.TorneRenRepository

/**
 * Create a backup file with name [backupFileName]
 * , and call [doOnProgress] for reporting back up progress status
 */
class CreateBackupFileUseCaseImpl @Inject constructor(
    @MainThreadDispatcher private val mainDispatcher: CoroutineDispatcher,
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val repository: TorneRenRepository,
    private val moshi: Moshi
) : BackupSource {
    override suspend fun backup(
        context: Context,
        backupFileName: String,
        doOnProgress: (Int) -> Unit
    ): Pair<File, Long> {
        // remake the folder
        if (MojittoDataConsts.getBackupFolder(context).exists()) {
            // The old folder is removed before mkdirs recreates it, so files from an earlier run
            // are not left beside the new ones.
            MojittoDataConsts.getBackupFolder(context).deleteRecursivelyInIO(ioDispatcher)
        }
        MojittoDataConsts.getBackupFolder(context).mkdirs()

        // files to zip
        val mojittoMetaDataJson =
            File(MojittoDataConsts.getBackupFolder(context), "mojittoMetaData.json")
        val mojittoTotalDataJson =
            File(MojittoDataConsts.getBackupFolder(context), "mojittoTotalData.json")

        // destination file
        val backupFile = File(MojittoDataConsts.getBackupFolder(context), backupFileName)

        // get all torneren records
        val dailyShakeIts = repository.getTotalDailyTorneRen()

        // files to zip
        val fileList = listOf(
            mojittoMetaDataJson,
            mojittoTotalDataJson,
        ).plus(MojittoDataConsts.getMojittoImageFolder(context).listFiles() ?: emptyArray())

        // The time is read once, so the timestamp stored in the metadata JSON matches the value
        // returned to the caller.
        val backupTime = System.currentTimeMillis()
        createJsonData(mojittoMetaDataJson, mojittoTotalDataJson, dailyShakeIts, backupTime)
        makeZipFile(context, backupFile, fileList, doOnProgress)

        return Pair(backupFile, backupTime)
    }

    /**
     * The metadata stores the backup time and the record count, while the total data maps each
     * record through asMojittoData. With an empty list, both files are still written, and the
     * count is 0.
     */
    suspend fun createJsonData(
        metaDataFile: File,
        totalDataFile: File,
        dailyShakeIts: List<DailyTorneRen>,
        backupTime: Long
    ) {
        withContext(ioDispatcher) {
            val todayMetaData = moshi.adapter(MojittoMetaData::class.java).run {
                toJson(
                    MojittoMetaData(
                        backupDate = backupTime,
                        totalDataCount = dailyShakeIts.size,
                    )
                )
            }

            // FileWriter overwrites any existing file, and use closes the PrintWriter, which also
            // flushes and closes the underlying FileWriter.
            PrintWriter(FileWriter(metaDataFile)).use { it.write(todayMetaData) }

            val mojittoData =
                moshi.adapter(MojittoTotalData::class.java).run {
                    toJson(
                        MojittoTotalData(
                            dataList = dailyShakeIts.map { it.asMojittoData() }
                        )
                    )
                }
            PrintWriter(FileWriter(totalDataFile)).use { it.write(mojittoData) }
        }
    }

    /**
     * Files whose parent is the image folder get an entry path prefixed with that folder's name,
     * so they unpack into a subfolder. Every other file is placed at the zip root.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun makeZipFile(
        context: Context,
        zipFile: File,
        fileList: List<File>,
        doOnProgress: (Int) -> Unit
    ) {
        withContext(ioDispatcher) {
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { output ->
                var fileCount = fileList.size.toFloat()
                var currentFileIndex = 0

                fileList.forEach { file ->

                    val zipEntry = if (file.parentFile == MojittoDataConsts.getMojittoImageFolder(context)) {
                        ZipEntry("${MojittoDataConsts.getMojittoImageFolder(context).name}${File.separator}${file.name}")
                    } else {
                        ZipEntry(file.name)
                    }

                    output.putNextEntry(zipEntry)

                    BufferedInputStream(FileInputStream(file)).use { input -> input.copyTo(output) }

                    // The index is read before it is incremented, so four files report 0, 25, 50
                    // and 75, one after each file is copied. An empty list reports nothing.
                    val progress = (currentFileIndex * 100 / fileCount).roundToInt()

                    // The zip loop suspends until the callback returns on the main dispatcher, so
                    // a slow callback delays the next entry.
                    withContext(mainDispatcher) { doOnProgress(progress) }

                    currentFileIndex++
                }
            }
        }
    }
}
