/*
 * Backup summary: a Long backup date and a total data count.
 */
package co.meldelia.mojitto.ui.more.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MojittoMetaData(
    val backupDate: Long,
    val totalDataCount: Int
)
