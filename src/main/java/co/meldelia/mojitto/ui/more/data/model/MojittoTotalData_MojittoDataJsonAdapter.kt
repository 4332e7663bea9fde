/*
 * Reads and writes one MojittoData object with five keys, using a shared Int adapter for date and
 * cocktailId, a BooleanType-qualified adapter for isTorneRen, and Moshi-supplied adapters for
 * Story and the MojittoEmoji list. fromJson accepts keys in any order, skips unknown ones, and
 * clears a mask bit for each field it finds. Once the object closes, the mask decides between the
 * plain constructor and a cached reflective constructor that supplies defaults for missing fields.
 * toJson writes all five keys in a fixed order, so a round trip always ends on the direct path.
 */
package co.meldelia.mojitto.ui.more.data.model

import co.meldelia.mojitto.common.db.model.Story
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MojittoTotalData_MojittoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MojittoTotalData.MojittoData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "isTorneRen",
        "cocktailId", "story", "emojiList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "date")

    /**
     * isTorneRen is read and written through the adapter qualified by BooleanType, so its JSON form
     * is decided there and not by the plain Boolean adapter.
     */
    private val booleanAtBooleanTypeAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(BooleanType()),
            "isTorneRen")

    private val storyAdapter: JsonAdapter<Story> = moshi.adapter(Story::class.java,
        emptySet(), "story")

    private val listOfMojittoEmojiAdapter:
            JsonAdapter<List<MojittoTotalData.MojittoEmoji>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MojittoTotalData.MojittoEmoji::class.java), emptySet(), "emojiList")

    @Volatile
    private var constructorRef: Constructor<MojittoTotalData.MojittoData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"MojittoTotalData.MojittoData"})"
    }

    override fun fromJson(reader: JsonReader): MojittoTotalData.MojittoData {
        // The primitive fields start at 0 or false rather than null because the reflective call
        // unboxes them into int and boolean parameters, where a null would fail; when their bit
        // stays set, the constructor replaces these values with defaults.
        var date: Int? = 0
        var isTorneRen: Boolean? = false
        var cocktailId: Int? = 0
        var story: Story? = null
        var emojiList: List<MojittoTotalData.MojittoEmoji>? = null
        // Bits 0–4 track date, isTorneRen, cocktailId, story and emojiList, in constructor order.
        // The value -1 means nothing has been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws through unexpectedNull instead of falling back to the
                // default, so only a missing key leaves the default in place; the same holds for
                // every case below.
                0 -> {
                    // date
                    date = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // isTorneRen
                    isTorneRen = booleanAtBooleanTypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isTorneRen", "isTorneRen", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // cocktailId
                    cocktailId = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("cocktailId", "cocktailId", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // story
                    story = storyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("story", "story", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // emojiList
                    emojiList = listOfMojittoEmojiAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("emojiList", "emojiList", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0–4 cleared, meaning all five keys were present. For example,
        // reading only date and story gives 0xfffffff6, so the reflective branch runs and
        // isTorneRen, cocktailId and emojiList take their defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MojittoTotalData.MojittoData(
                date = date!!,
                isTorneRen = isTorneRen!!,
                cocktailId = cocktailId!!,
                story = story!!,
                emojiList = emojiList!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MojittoTotalData.MojittoData> = this.constructorRef ?:
            MojittoTotalData.MojittoData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Story::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Caches the lookup, and volatile lets other threads see the stored value; a
                    // race at most repeats the lookup and stores an equal constructor.
                    this.constructorRef = it
                }
            // The arguments follow the declared parameter order, then come the mask and a null for
            // the marker parameter, which only serves to make this signature distinct.
            localConstructor.newInstance(
                date,
                isTorneRen,
                cocktailId,
                story,
                emojiList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MojittoTotalData.MojittoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as in options, and every key is always emitted.
        writer.beginObject()
        writer.name("date")
        intAdapter.toJson(writer, value_.date)
        writer.name("isTorneRen")
        booleanAtBooleanTypeAdapter.toJson(writer, value_.isTorneRen)
        writer.name("cocktailId")
        intAdapter.toJson(writer, value_.cocktailId)
        writer.name("story")
        storyAdapter.toJson(writer, value_.story)
        writer.name("emojiList")
        listOfMojittoEmojiAdapter.toJson(writer, value_.emojiList)
        writer.endObject()
    }
}
