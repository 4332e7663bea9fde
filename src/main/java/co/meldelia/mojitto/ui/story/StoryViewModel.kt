/*
 * Saves a day's story and its images, and persists them through StoryRepository inside that day's
 * DailyTorneRen. The saved-state date drives a switchMap that re-subscribes to the repository flow
 * whenever the date changes. insertStory runs on the background dispatcher. It picks a
 * DailyTorneRen, compares the date-prefixed files in the image folder with the story's image list,
 * and then moves or re-encodes images under new prefixed names. Afterwards it deletes files that
 * are no longer listed and writes the row. updateStory only builds a Story from its arguments and
 * delegates to insertStory.
 */
package co.meldelia.mojitto.ui.story

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.provider.MediaStore
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.ImageWrapper
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts.mojittoImageFolder
import app.di.BackgroundThreadDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import app.gold.GoldUserTypeLiveDataUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.story.StoryRepository
import app.subscription.GoldUserType
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Saves stories for the date held in saved state under "storyDate" and exposes that day's
 * DailyTorneRen.
 */
@HiltViewModel
class StoryViewModel @Inject constructor(
    private val storyRepo: StoryRepository,
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val realTimeGoldUserType: GoldUserTypeLiveDataUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The value stays null until the "storyDate" key is set in saved state.
     */
    private val storyDate = savedStateHandle.getLiveData<String>("storyDate")
    val goldUserLiveData: LiveData<GoldUserType> = realTimeGoldUserType()

    /**
     * Observe DailyTorneRen for the provided [storyDate].
     */
    val dailyTorneRenLiveData: LiveData<DailyTorneRen?> = storyDate.switchMap {
        // asLiveData collects only while observed, so insertStory sees a stored row only if
        // something is observing this LiveData.
        storyRepo.getDailyTorneRen(it).asLiveData()
    }

    suspend fun insertStory(
        context: Context,
        story: Story
    ): Story? = withContext(ioDispatcher) {
        // Prefers the stored row, else starts a fresh DailyTorneRen for the saved date; with
        // neither, returns null and writes nothing.
        val torneRen = dailyTorneRenLiveData.value ?: storyDate.value?.let { dateStr ->
            DailyTorneRen(dateStr)
        } ?: return@withContext null

        // Process images: rename local files and compress other URIs
        val folder = context.mojittoImageFolder.apply {
            // Created before listing or writing so both steps have a directory; the result of
            // mkdirs is ignored.
            if (!exists()) {
                mkdirs()
            }
        }
        // formatDatePrefix("d") gives "d_", which both names and filters this date's files.
        val prefix = formatDatePrefix(torneRen.date)
        // listFiles returns null on error. In that case the comparison below counts as different,
        // every image is processed, and nothing is deleted.
        val existingFiles = folder.listFiles()?.filter { it.name.startsWith(prefix) }

        // The comparison is order-sensitive, and File.listFiles gives no ordering guarantee.
        val updatedStory = if (existingFiles?.map { it.toUri().toString() } != story.imageList) {
            // Process and replace images if different from existing
            val processedImageList = story.imageList.mapIndexed { index, uriString ->
                val newFileName = "${prefix}${System.currentTimeMillis().toString().take(8)}_$index.jpg"
                val uri = uriString.toUri()
                // File URIs are moved, and any other scheme, such as content, is decoded and
                // re-encoded.
                if (uri.scheme == "file") {
                    // Move the file into the image folder under the new name
                    val sourceFile = uri.toFile()
                    val targetFile = File(context.mojittoImageFolder, newFileName)
                    // renameTo reports failure by returning false rather than throwing.
                    if (sourceFile.renameTo(targetFile)) {
                        targetFile.name
                    } else {
                        // If rename fails, use original filename
                        sourceFile.name
                    }
                } else {
                    // Compress and save new image
                    val imageBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // ImageDecoder exists from API 28, and older versions fall back to
                        // MediaStore.
                        ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri))
                    } else {
                        @Suppress("DEPRECATION")
                        MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                    }
                    // The image is written as JPEG at quality 50, and use closes the stream even
                    // if compress throws.
                    FileOutputStream(File(context.mojittoImageFolder, newFileName)).use { out ->
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)
                    }
                    newFileName
                }
            }

            // Delete unused images
            existingFiles?.map { it.name }?.filter { it !in processedImageList }?.forEach {
                // Only files carrying this date's prefix are candidates, so other days' images are
                // never touched. The return value of delete is ignored.
                File(context.mojittoImageFolder, it).delete()
            }

            // The stored list holds bare file names, not URIs.
            story.copy(imageList = processedImageList)
        } else {
            // This branch is reached only when the list equals the existing file URIs, so every
            // entry uses the file scheme and toFile succeeds.
            story.copy(imageList = story.imageList.map { it.toUri().toFile().name })
        }

        // Insert DailyTorneRen with Story
        val updatedTorneRen = torneRen.copy(story = updatedStory)
        // The whole row is written, with only its story replaced.
        storyRepo.insertDailyTorneRen(updatedTorneRen)

        return@withContext updatedStory
    }

    suspend fun updateStory(
        context: Context,
        title: String,
        content: String,
        images: List<ImageWrapper>
    ): Story? = insertStory(context, Story(title, content, images.map { it.uri.toString() }))

    companion object {
        fun formatDatePrefix(date: String) = "${date}_"
    }
}
