/*
 * Downloads a Drive file's content by id and parses it as JSON into MojittoMetaData with Moshi, on
 * the background dispatcher.
 */
package backup

import co.meldelia.mojitto.ui.more.data.model.MojittoMetaData
import com.google.api.services.drive.Drive
import com.squareup.moshi.Moshi
import app.di.BackgroundThreadDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.InputStreamReader

class DriveMetaDataReader @Inject constructor(
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val moshi: Moshi
) : MetaDataReader {

    override suspend fun readMetaData(drive: Drive, fileId: String): MojittoMetaData? {
        return withContext(ioDispatcher) {
            // use closes the reader even if parsing throws. readText loads the whole file into
            // memory before parsing.
            InputStreamReader(drive.files().get(fileId).executeMediaAsInputStream()).use {
                moshi.adapter(MojittoMetaData::class.java).fromJson(it.readText())
            }
        }
    }
}
