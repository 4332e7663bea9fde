/*
 * Reads and writes DailyEmoji as a JSON object keyed emojiId, count and timeList, delegating each
 * value to an Int or List<Int> adapter taken from the Moshi instance at construction. fromJson
 * collects values into nullable locals while walking the object, then builds the instance after
 * endObject, so key order in the input does not matter.
 */
package co.meldelia.mojitto.common.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated from [DailyEmoji].
 */
class DailyEmojiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DailyEmoji>() {
  /**
   * The position of each name here is what selectName returns, and the when branches in fromJson
   * rely on this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("emojiId", "count", "timeList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "emojiId")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "timeList")

  override fun fromJson(reader: JsonReader): DailyEmoji? {
    var emojiId: Int? = null
    var count: Int? = null
    var timeList: List<Int>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A known key whose value is explicitly null throws unexpectedNull, which is different from
      // the key being absent.
      when (reader.selectName(options)) {
        0 -> emojiId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emojiId",
            "emojiId", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        2 -> timeList = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeList",
            "timeList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown key and its whole value, nested content included, are discarded so
          // the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent emojiId or count throws missingProperty, while an absent timeList becomes an empty
    // list, matching the constructor default; {"emojiId":1,"count":2} yields timeList [].
    return DailyEmoji(
        emojiId = emojiId ?: throw Util.missingProperty("emojiId", "emojiId", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader),
        timeList = timeList ?: emptyList()
    )
  }

  /**
   * Every key is written each time, including an empty timeList.
   */
  override fun toJson(writer: JsonWriter, value_: DailyEmoji?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emojiId")
    intAdapter.toJson(writer, value_.emojiId)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("timeList")
    listOfIntAdapter.toJson(writer, value_.timeList)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DailyEmoji").append(')') }
}
