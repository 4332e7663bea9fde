/*
 * Restores an app backup from a zip archive chosen by URI. The archive is read twice: first to
 * parse and validate the JSON total data, then to extract only the image files that JSON names
 * into a temporary folder. Progress runs from 0 to 80 during image extraction and from 80 to 100
 * during database insertion. If the extracted images differ from the JSON list, the temporary
 * folder is deleted and the restore stops before the repository is touched. Only after the
 * repository is cleared and refilled is the live image folder deleted and replaced by moving the
 * temporary folder into its place.
 */
package app.backup

import android.content.Context
import android.net.Uri
import app.di.BackgroundThreadDispatcher
import app.di.MainThreadDispatcher
import app.extension.deleteRecursivelyInIO
import app.logging.AppLogger
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.common.model.EmojiType
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts
import co.meldelia.mojitto.ui.more.data.model.MojittoTotalData
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import exception.InvalidBackupDataException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import torneren.TorneRenRepository
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.file.Files
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.zip.ZipInputStream
import javax.inject.Inject

/**
 * Progress callbacks during extraction are switched to mainDispatcher, while file and zip work
 * runs on ioDispatcher.
 */
internal class ExtractBackupFileWithProgressUseCaseImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    @MainThreadDispatcher private val mainDispatcher: CoroutineDispatcher,
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val repository: TorneRenRepository,
    private val moshi: Moshi
) : BackupExporter {

    /**
     * The archive is opened a second time because a ZipInputStream only reads forward, and the
     * first pass stops at the JSON entry.
     */
    override suspend fun restoreBackup(uri: Uri, onProgress: (Int) -> Unit) {
        // entryName: mojittoTotalData.json
        val totalData: MojittoTotalData = context.contentResolver.openFileDescriptor(
            uri, "r"
        ).use {
            // A null descriptor, a missing JSON entry or a null Moshi result all end in the elvis
            // throw below.
            it?.fileDescriptor?.let { fd ->
                ZipInputStream(BufferedInputStream(FileInputStream(fd))).use { inStream ->
                    inStream.unzipOnlyTotalFile()
                }
            }
        } ?: throw Exception("Couldn't get TotalData!")
        // Validation runs before any file is deleted, so invalid data leaves the existing images
        // and database as they were.
        totalData.validate()
        // delete tmpImageFolder first
        MojittoDataConsts.getMojittoTmpImageFolder(context).run {
            if (exists()) {
                AppLogger.logDebug("[BackupRestoreTest]", "delelte $this")
                deleteRecursivelyInIO(ioDispatcher)
            }
            // The folder is recreated empty, so every file in it after extraction comes from this
            // archive.
            mkdirs()
        }
        // Gathers the image names of every entry in order, keeping duplicates.
        val jsonImageList =
            totalData.dataList.fold(mutableListOf<String>()) { list: MutableList<String>, data: MojittoTotalData.MojittoData ->
                list.apply { addAll(data.story.imageList) }
            }

        // extract image files
        context.contentResolver.openFileDescriptor(
            uri, "r"
        ).use {
            it?.fileDescriptor?.let { fd ->
                ZipInputStream(BufferedInputStream(FileInputStream(fd))).use { inStream ->
                    inStream.unzipOnlyImageFiles(
                        imageFolder = MojittoDataConsts.getMojittoTmpImageFolder(context),
                        totalImageList = jsonImageList
                    ) {
                        // Scales extraction progress to the 0–80 range; for example 50 becomes 40.
                        onProgress(
                            (it * 8 / 10f).toInt()
                        )
                    }
                }
            }
        }.let {
            // A null here means the descriptor could not be opened, so the empty temporary folder
            // created above is removed.
            if (it == null) {
                MojittoDataConsts.getMojittoTmpImageFolder(context).deleteRecursivelyInIO(ioDispatcher)
                throw Exception("Couldn't get ImageFileList!")
            }
            it
        }.let { actualImageList ->
            if (jsonImageList.toSet() != actualImageList.toSet()) {
                // The lists are compared as sets, so order and repeats are ignored: JSON [a, a, b]
                // and extracted [b, a] match.
                MojittoDataConsts.getMojittoTmpImageFolder(context).deleteRecursivelyInIO(ioDispatcher)
                throw NoSuchElementException("JSON image lists and actual file lists are different!" +
                        "\nIn JSON, but not in actual: ${jsonImageList.filterNot(actualImageList::contains)}" +
                        ",\nIn actual, but not in JSON: ${actualImageList.filterNot(jsonImageList::contains)}")
            }
        }
        // Existing daily data is cleared before the backup entries are inserted.
        repository.clearDailyTorneRen()
        // Maps insertion progress onto 80–100; for example 50 gives 10 + 80 = 90.
        repository.insertMojittoBackupData(totalData.dataList) { onProgress((it * 2 / 10f).toInt() + 80) }
        // The live folder is removed first because Files.move without REPLACE_EXISTING fails when
        // the target already exists.
        MojittoDataConsts.getMojittoImageFolder(context).deleteRecursivelyInIO(ioDispatcher)
        withContext(ioDispatcher) {
            Files.move(MojittoDataConsts.getMojittoTmpImageFolder(context).toPath(), MojittoDataConsts.getMojittoImageFolder(context).toPath())
        }
    }

    /**
     * throw InvalidBackupDataException if invalid data found
     */
    @Throws(InvalidBackupDataException::class)
    private fun MojittoTotalData.validate() {
        // INVALID is left out, so a done entry cannot carry that cocktail type.
        val cocktailIds = CocktailType.values().filter { it != CocktailType.INVALID }.map { it.cocktailId }
        val emojiIds = EmojiType.getOrderedList().map { it.emojiId }
        // Taken once from the system clock; any entry dated after this day is rejected.
        val today = LocalDate.now()
        // Entries are checked in order, and the first failed rule throws. For example, 20191231
        // fails the lower bound and a date after today fails the parse check. A value such as
        // 20201340 passes the first check, but LocalDate.parse then throws DateTimeParseException,
        // not InvalidBackupDataException.
        dataList.forEach {
            // date must be larger or equal than 20200101
            if (it.date < 20200101) {
                throw InvalidBackupDataException("date should be larger or equal than 20200101! $it")
            }
            // date must be smaller than tomorrow
            LocalDate.parse(it.date.toString(), DateTimeFormatter.ofPattern("yyyyMMdd")).run {
                if (isAfter(today)) {
                    throw InvalidBackupDataException("date should be smaller than tomorrow! $it")
                }
            }

            // cocktailId should exist in app
            if (it.isTorneRen && !cocktailIds.contains(it.cocktailId)) {
                throw InvalidBackupDataException("Can't extract cocktailId in this version! $it")
            }

            // emojiId should exist and its count must not be negative
            it.emojiList.forEach { emoji ->
                if ((!emojiIds.contains(emoji.id)) || emoji.count < 0) {
                    throw InvalidBackupDataException("Can't extract emojiId in this version or count should larger or equal than 0! $it")
                }
            }
            // A done entry needs at least one emoji.
            if (it.isTorneRen && it.emojiList.isEmpty()) {
                throw InvalidBackupDataException("It must exist at least one emoji if torneRen done! $it")
            }

            // cocktailId must be 0 unless isTorneRen
            if (!it.isTorneRen && it.cocktailId != 0) {
                throw InvalidBackupDataException("cocktailId must be 0 if not yet torneRen done! $it")
            }

            // imageFile must starts with date
            it.story.imageList.forEach { imageFile ->
                if (!imageFile.startsWith(it.date.toString())) {
                    throw InvalidBackupDataException("imageFile must starts with date! $it")
                }
            }
            // Twenty images are allowed and twenty-one are rejected.
            if (it.story.imageList.size > 20) {
                throw InvalidBackupDataException("imageFile can't have more than 20 images! $it")
            }
            // title can't have line break character
            if (it.story.title.contains("\n")) {
                throw InvalidBackupDataException("story title can't have line break character! $it")
            }
        }
    }

    /**
     * Writes every entry whose base name is in totalImageList into imageFolder and returns the
     * names actually written. Progress is reported before each copy as count * 100 / totalCount,
     * so four images report 0, 25, 50 and 75. With an empty list nothing matches, so no division
     * takes place.
     */
    private suspend fun ZipInputStream.unzipOnlyImageFiles(
        imageFolder: File,
        totalImageList: List<String>,
        onProgress: (Int) -> Unit,
    ): List<String> = withContext(ioDispatcher) {
        val unzippedFileNameList: MutableList<String> = mutableListOf()
        val totalCount: Double = totalImageList.size.toDouble()
        var count = 0
        generateSequence { nextEntry }.forEach { entry ->
            // File.seperator may vary between os
            val fileName = if (entry.name.contains(File.separator)) {
                entry.name.substring(entry.name.lastIndexOf(File.separator) + 1)
            } else {
                entry.name
            }
            if (totalImageList.contains(fileName)) {
                // Two entries with the same base name write to the same file, and that name is
                // added to the result twice.
                val unzippedFile = File(imageFolder, fileName)
                BufferedOutputStream(FileOutputStream(unzippedFile)).use {
                    // progress is reported on the main dispatcher
                    withContext(mainDispatcher) {
                        onProgress(
                            (count * 100 / totalCount).toInt()
                        )
                    }
                    // copyTo reads the current zip entry up to its end, leaving the stream ready
                    // for the next nextEntry call.
                    this@unzipOnlyImageFiles.copyTo(it)
                    count++
                    unzippedFileNameList.add(unzippedFile.name)
                }
            }
        }
        return@withContext unzippedFileNameList
    }

    /**
     * Scans the entries until the first name ending with mojittoTotalData.json, then reads that
     * entry as UTF-8 text and parses it with Moshi. Returns null if no such entry exists.
     */
    private suspend fun ZipInputStream.unzipOnlyTotalFile(): MojittoTotalData? {
        return withContext(ioDispatcher) {
            generateSequence { nextEntry }.find {
                it.name.endsWith("mojittoTotalData.json")
            }?.let {
                moshi.adapter<MojittoTotalData>(MojittoTotalData::class.java).fromJson(
                    InputStreamReader(this@unzipOnlyTotalFile, Charsets.UTF_8).buffered().readText()
                )
            }
        }
    }

    companion object
}
