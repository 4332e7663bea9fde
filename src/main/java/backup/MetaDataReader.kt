/*
 * Reads a Drive file by id into MojittoMetaData; the result may be null.
 */
package backup

import co.meldelia.mojitto.ui.more.data.model.MojittoMetaData
import com.google.api.services.drive.Drive

interface MetaDataReader {
    suspend fun readMetaData(drive: Drive, fileId: String): MojittoMetaData?
}
