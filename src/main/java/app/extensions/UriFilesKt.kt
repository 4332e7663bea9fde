package app.extensions

import alerts.NamedType
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.logging.AppLogger
import java.io.File

@SuppressLint("Range")
fun Uri.getFileName(context: Context): String {
    val contentResolver = context.contentResolver
    try {
        // A null cursor returns an empty name at once; only a thrown exception reaches the copy
        // fallback.
        return contentResolver.query(this, null, null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            // On an empty cursor this read throws, which leads to the fallback.
            cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
        } ?: ""
    } catch (e: Exception) {
        AppLogger.reportError(NamedType.ErrorType.RESTORE, "Get Uri Filename query Error", e)
    }
    return try {
        // Open InputStream from Uri
        val inputStream = contentResolver.openInputStream(this)!!

        inputStream.use { input ->
            // Determine file extension based on mime type
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(this))
            val suffix = if (extension != null) ".$extension" else ""

            // Create a temporary file whose prefix carries the extension
            val tempFile = File.createTempFile("temp_file$suffix", null, context.cacheDir)

            // Copy the content into the temporary file, closing the output stream afterwards
            tempFile.outputStream().use { output ->
                input.copyTo(output)
            }

            // Return the temporary file name
            tempFile.name
        }
    } catch (e: Exception) {
        // A null stream lands here too and yields an empty name.
        AppLogger.reportError(NamedType.ErrorType.RESTORE, "Get Uri Filename openInputStream Error", e)
        ""
    }
}
