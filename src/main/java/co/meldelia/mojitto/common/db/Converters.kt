/*
 * Lets Room store LocalTime values and emoji and story objects in SQLite columns. Times become
 * seconds since midnight as an Int, while daily emoji lists and stories become Moshi JSON strings.
 * Because the class is marked @ProvidedTypeConverter, Room does not build it itself; an instance
 * made with a Moshi has to be handed to the database builder.
 */
package co.meldelia.mojitto.common.db

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter

import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.model.Story

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.ParameterizedType
import java.time.LocalTime

@ProvidedTypeConverter
class Converters(private val moshi: Moshi) {
    @TypeConverter
    fun fromTimestampToLocalTime(value: Int?): LocalTime? {
        // Reverses localTimeToTimestamp, e.g. 5400 becomes 01:30; values outside 0..86399 make
        // ofSecondOfDay throw.
        return value?.let { LocalTime.ofSecondOfDay(it.toLong()) }
    }

    @TypeConverter
    fun localTimeToTimestamp(localTime: LocalTime?): Int? {
        return localTime?.toSecondOfDay()
    }

    private val dailyEmojiType: ParameterizedType =
        Types.newParameterizedType(MutableList::class.java, DailyEmoji::class.java)
    /**
     * Built once per converter instance and shared by both list converters, whereas the Story
     * converters create their adapter on every call.
     */
    private val dailyEmojiAdapter: JsonAdapter<MutableList<DailyEmoji>> = moshi.adapter(dailyEmojiType)

    @TypeConverter
    fun jsonToDailyEmojiList(value: String): MutableList<DailyEmoji>? =
        dailyEmojiAdapter.fromJson(value)

    @TypeConverter
    fun dailyEmojiListToJson(dailyEmojiList: MutableList<DailyEmoji>?): String =
        dailyEmojiAdapter.toJson(dailyEmojiList)

    @TypeConverter
    fun storyToJson(story: Story?): String = moshi.adapter(Story::class.java).toJson(story)

    @TypeConverter
    fun jsonToStory(value: String): Story? = moshi.adapter(Story::class.java).fromJson(value)
}
