/*
 * Converts UpdateVersionInfo to and from a JSON object with four snake_case keys, using Moshi's
 * string and list-of-string adapters for the values. fromJson records which keys it saw in a bit
 * mask. If all four were seen, it calls the plain constructor. Otherwise it calls the Kotlin
 * defaults constructor, found once by reflection and cached in constructorRef. toJson always
 * writes every key.
 */
package co.meldelia.mojitto.common.firebase.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("Unused")
class UpdateVersionInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateVersionInfo>() {
  /**
   * Key order sets the indices that selectName returns, which the when branches in fromJson match
   * as 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latest_version",
      "new_feature_version", "force_update_version", "new_feature_image_list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "latestVersion")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "newFeatureImageList")

  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UpdateVersionInfo").append(')') }

  override fun fromJson(reader: JsonReader): UpdateVersionInfo {
    var latestVersion: String? = null
    var newFeatureVersion: String? = null
    var forceUpdateVersion: String? = null
    var newFeatureImageList: List<String>? = null
    // Each property read clears its bit; -16 means all four were present
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the input are
          // ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws instead of taking the default; only an absent key gets
          // the default.
          latestVersion = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("latestVersion", "latest_version", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          newFeatureVersion = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("newFeatureVersion", "new_feature_version", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          forceUpdateVersion = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("forceUpdateVersion", "force_update_version", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          newFeatureImageList = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("newFeatureImageList", "new_feature_image_list", reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // -16 is 0xFFFFFFF0, with the four low bits all cleared. Example: if only latest_version and
    // force_update_version are present, the mask is -1 and ~1 and ~4 = -6, so the else branch
    // runs.
    return if (mask == -16) {
      UpdateVersionInfo(
        latestVersion = latestVersion as String,
        newFeatureVersion = newFeatureVersion as String,
        forceUpdateVersion = forceUpdateVersion as String,
        newFeatureImageList = newFeatureImageList as List<String>
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<UpdateVersionInfo> = this.constructorRef ?:
          UpdateVersionInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java,String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each bit still set in mask tells the defaults constructor to use that parameter's default,
      // so the null passed for an unseen field is ignored; the trailing null fills the marker
      // parameter.
      localConstructor.newInstance(
          latestVersion,
          newFeatureVersion,
          forceUpdateVersion,
          newFeatureImageList,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateVersionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latest_version")
    stringAdapter.toJson(writer, value_.latestVersion)
    writer.name("new_feature_version")
    stringAdapter.toJson(writer, value_.newFeatureVersion)
    writer.name("force_update_version")
    stringAdapter.toJson(writer, value_.forceUpdateVersion)
    writer.name("new_feature_image_list")
    listOfStringAdapter.toJson(writer, value_.newFeatureImageList)
    writer.endObject()
  }

  /**
   * Volatile makes a constructor cached by one thread visible to other threads; two threads that
   * race may each look it up, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateVersionInfo>? = null
}
