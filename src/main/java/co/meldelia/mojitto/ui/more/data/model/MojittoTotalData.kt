/*
 * Backup payload of per-day records, each turned into a DailyTorneRen database row with its emoji
 * list mapped to DailyEmoji. Every field has a default, so a field missing from the JSON falls
 * back to zero, false, an empty list or an empty Story.
 */
package co.meldelia.mojitto.ui.more.data.model

import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.db.table.DailyTorneRen

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = true)
data class MojittoTotalData(
    val dataList: List<MojittoData> = emptyList(),
) {

    @JsonClass(generateAdapter = true)
    data class MojittoData(
        val date: Int = 0,
        @BooleanType val isTorneRen: Boolean = false,
        val cocktailId: Int = 0,
        val story: Story = Story(),
        val emojiList: List<MojittoEmoji> = emptyList(),
    ) {
        fun asDailyTorneRen(): DailyTorneRen {
            return DailyTorneRen(
                date = date.toString(),
                isTorneRen = isTorneRen,
                cocktailId = cocktailId,
                story = story,
                emojiList = emojiList.map {
                    it.asDailyEmoji()
                }
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class MojittoEmoji(
        val id: Int = 0,
        val count: Int = 0,
        val timeList: List<Int> = emptyList(),
    ) {
        fun asDailyEmoji(): DailyEmoji {
            return DailyEmoji(
                id, count, timeList
            )
        }
    }

    class MojittoTotalDataAdapter {
        @BooleanType
        @FromJson
        fun fromJson(value: Int) = (value == 1)

        @ToJson
        fun toJson(@BooleanType value: Boolean) = if (value) 1 else 0
    }

    companion object {
        /**
         * Returns a new adapter instance on each call.
         */
        fun createAdapter(): MojittoTotalDataAdapter {
            return MojittoTotalDataAdapter()
        }
    }
}
