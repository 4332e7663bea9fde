/*
 * Converts between JSON objects with a single "dataList" key and MojittoTotalData, handing each
 * list element to the adapter Moshi supplies for MojittoData. Reading walks the object once and
 * records in a bit mask whether dataList was seen. It then builds the value through the normal
 * constructor, or through a reflectively found constructor that fills in defaults when the key was
 * absent. The reflective constructor is looked up once and cached in constructorRef. Writing
 * always emits dataList, so output read back by this adapter takes the direct path.
 */
package co.meldelia.mojitto.ui.more.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MojittoTotalDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MojittoTotalData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dataList")

    private val listOfMojittoDataAdapter: JsonAdapter<List<MojittoTotalData.MojittoData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MojittoTotalData.MojittoData::class.java), emptySet(), "dataList")

    @Volatile
    private var constructorRef: Constructor<MojittoTotalData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"MojittoTotalData"})"
    }

    override fun fromJson(reader: JsonReader): MojittoTotalData {
        var dataList: List<MojittoTotalData.MojittoData>? = null
        // Starts with every bit set, and clearing bit 0 marks dataList as read, so a full read
        // leaves 0xfffffffe and takes the direct constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // dataList
                    dataList = listOfMojittoDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataList", "dataList", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MojittoTotalData(
                dataList = dataList!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MojittoTotalData> = this.constructorRef ?:
            MojittoTotalData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask passes through with bit 0 still set, which tells the constructor to ignore
            // the null dataList and use the parameter's default; the trailing null fills the
            // marker slot.
            localConstructor.newInstance(
                dataList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MojittoTotalData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataList")
        listOfMojittoDataAdapter.toJson(writer, value_.dataList)
        writer.endObject()
    }
}
