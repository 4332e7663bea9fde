/*
 * Converts MojittoMetaData to and from a JSON object with backupDate and totalDataCount fields.
 * Reading matches each key against a prebuilt options table, hands the values to the Long and Int
 * adapters, and builds the object only after the whole JSON object has been read. Writing always
 * emits both fields in the same order.
 */
package co.meldelia.mojitto.ui.more.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class MojittoMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<MojittoMetaData>() {
  /**
   * The index of each name here is what selectName returns, so 0 means backupDate and 1 means
   * totalDataCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("backupDate", "totalDataCount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "backupDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalDataCount")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MojittoMetaData").append(')')
  }

  public override fun fromJson(reader: JsonReader): MojittoMetaData {
    var backupDate: Long? = null
    var totalDataCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws. A key that appears twice keeps the later value.
        0 -> backupDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backupDate", "backupDate",
            reader)
        1 -> totalDataCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDataCount",
            "totalDataCount", reader)
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty, so both fields must be present.
    return MojittoMetaData(
        backupDate = backupDate ?: throw Util.missingProperty("backupDate", "backupDate", reader),
        totalDataCount = totalDataCount ?: throw Util.missingProperty("totalDataCount", "totalDataCount",
            reader))
  }

  public override fun toJson(writer: JsonWriter, value_: MojittoMetaData?) {
    // Null is rejected here; a nullable value can only be written through a nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("backupDate")
    longAdapter.toJson(writer, value_.backupDate)
    writer.name("totalDataCount")
    intAdapter.toJson(writer, value_.totalDataCount)
    writer.endObject()
  }
}
