/*
 * Converts Story to and from a JSON object keyed title, content and imageList, using a String
 * adapter and a List<String> adapter from the given Moshi instance. fromJson gathers values into
 * nullable locals in any key order and builds the Story after endObject, and toJson writes every
 * field back.
 */
package co.meldelia.mojitto.common.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated from [Story].
 */
class StoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Story>() {
  /**
   * selectName returns the index of a name in this list, which the when branches in fromJson match
   * on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "content", "imageList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "imageList")

  /**
   * Each key is optional: a missing one takes the constructor's default, so {} reads as an empty
   * Story, while an explicit null value still throws unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): Story? {
    var title: String? = null
    var content: String? = null
    var imageList: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        2 -> imageList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageList",
            "imageList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its whole value are discarded so reading continues at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Story(
        title = title ?: "",
        content = content ?: "",
        imageList = imageList ?: emptyList()
    )
  }

  /**
   * A null value throws here; wrapping the adapter with nullSafe() lets null be written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: Story?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("imageList")
    listOfStringAdapter.toJson(writer, value_.imageList)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Story").append(')') }
}
