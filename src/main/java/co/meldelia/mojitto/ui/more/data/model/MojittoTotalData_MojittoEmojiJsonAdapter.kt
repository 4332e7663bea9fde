/*
 * Maps a MojittoEmoji to and from a JSON object with id, count and timeList, where timeList is an
 * array of integers. fromJson clears one mask bit per key it reads. Once the object ends, it calls
 * the constructor directly if all three keys were present, or otherwise a cached reflective
 * constructor that uses defaults for the rest. toJson always writes all three keys in that order.
 * An explicit JSON null for any key throws rather than using a default.
 */
package co.meldelia.mojitto.ui.more.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MojittoTotalData_MojittoEmojiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MojittoTotalData.MojittoEmoji>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "count", "timeList")

    /**
     * One Int adapter serves both id and count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * The element type is the boxed Integer class because list elements cannot be primitive.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "timeList")

    @Volatile
    private var constructorRef: Constructor<MojittoTotalData.MojittoEmoji>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"MojittoTotalData.MojittoEmoji"})"
    }

    override fun fromJson(reader: JsonReader): MojittoTotalData.MojittoEmoji {
        // id and count start at 0 so the reflective call never unboxes a null; when their bits
        // stay set, those zeros are replaced by the defaults.
        var id: Int? = 0
        var count: Int? = 0
        var timeList: List<Int>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // count
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // timeList
                    timeList = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeList", "timeList", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0–2 are clear, so all three keys were read. Reading only id yields
        // 0xfffffffe and takes the reflective branch, where count and timeList fall back to
        // defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MojittoTotalData.MojittoEmoji(
                id = id!!,
                count = count!!,
                timeList = timeList!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MojittoTotalData.MojittoEmoji> = this.constructorRef ?:
            MojittoTotalData.MojittoEmoji::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stored once so later reads skip the reflection lookup; volatile makes the stored
                // value visible across threads.
                this.constructorRef = it
            }
            localConstructor.newInstance(
                id,
                count,
                timeList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MojittoTotalData.MojittoEmoji?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("timeList")
        listOfIntAdapter.toJson(writer, value_.timeList)
        writer.endObject()
    }
}
