/*
 * Holds one emoji's id, a count and a list of int time values, and moves them across processes as
 * a Parcelable and to and from JSON through a generated adapter. writeToParcel and
 * Creator.createFromParcel must agree on order: emojiId, count, list size, then each list element.
 */
package co.meldelia.mojitto.common.db.model

import android.os.Parcel
import android.os.Parcelable

import co.meldelia.mojitto.common.model.EmojiType
import co.meldelia.mojitto.ui.more.data.model.MojittoTotalData

import com.squareup.moshi.JsonClass

import app.recycler.DiffItem

@JsonClass(generateAdapter = true)
data class DailyEmoji(
    val emojiId: Int,
    val count: Int,
    val timeList: List<Int> = emptyList()
) : Parcelable, DiffItem<DailyEmoji> {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The list length is written before its items so createFromParcel knows how many ints to read
     * back; for example timeList [3, 7] writes emojiId, count, 2, 3, 7.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(emojiId)
            writeInt(count)
            writeInt(timeList.size)
            timeList.forEach { item ->
                writeInt(item)
            }
        }
    }

    class Creator : Parcelable.Creator<DailyEmoji> {
        override fun createFromParcel(parcel: Parcel): DailyEmoji {
            val emojiId: Int = parcel.readInt()
            val count: Int = parcel.readInt()
            val size = parcel.readInt()
            val timeList = mutableListOf<Int>().apply {
                for (i in 0 until size) {
                    add(parcel.readInt())
                }
            }
            return DailyEmoji(emojiId, count, timeList)
        }

        override fun newArray(size: Int): Array<DailyEmoji?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyEmoji> = Creator()
    }

    /**
     * Builds the MojittoTotalData.MojittoEmoji with the same three values.
     */
    fun asMojittoEmoji() = MojittoTotalData.MojittoEmoji(emojiId, count, timeList)

    /**
     * Looked up from emojiId on every read and not stored, so it is neither parcelled nor
     * serialized.
     */
    val emojiType: EmojiType
        get() = EmojiType.getEmojiTypeById(this.emojiId)
}
