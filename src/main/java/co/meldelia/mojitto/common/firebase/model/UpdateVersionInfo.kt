/*
 * Describes update-version data read from JSON with Moshi: three version strings and a list of
 * image strings, defaulting to "0.0.0" or an empty list when a key is absent.
 */
package co.meldelia.mojitto.common.firebase.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateVersionInfo(
    @Json(name = "latest_version") val latestVersion: String = DEFAULT_VERSION,
    @Json(name = "new_feature_version") val newFeatureVersion: String = DEFAULT_VERSION,
    @Json(name = "force_update_version") val forceUpdateVersion: String = DEFAULT_VERSION,
    @Json(name = "new_feature_image_list") val newFeatureImageList: List<String> = emptyList()
) {
    companion object {
        const val DEFAULT_VERSION = "0.0.0"
    }
}
