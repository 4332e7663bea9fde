/*
 * Holds a title, body text and a list of image strings, with predicates that classify which of
 * those parts are present, and moves the whole through Parcelable and JSON. writeToParcel writes
 * title, content, then imageList, and Creator reads them back in that order.
 */
package co.meldelia.mojitto.common.db.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Story(
    val title: String = "",
    val content: String = "",
    val imageList: List<String> = emptyList()
) : Parcelable {
    /**
     * Counts raw characters, so whitespace counts; a title of two spaces gives 2.
     */
    val totalLength
        get() = title.length + content.length

    /**
     * The blank checks treat whitespace-only text as absent, while totalLength-based checks treat
     * it as present; with no images and title " ", isEmpty is false but isOnlyTitle is also false.
     */
    fun isOnlyImageAndTitle() = imageList.isNotEmpty() && content.isBlank()
    fun isOnlyImageAndContent() = imageList.isNotEmpty() && title.isBlank() && content.isNotBlank()

    /**
     * Also true whenever isOnlyTitle or isOnlyContent is true, so these predicates overlap.
     */
    fun isOnlyTitleAndContent() = imageList.isEmpty() && totalLength > 0

    fun isOnlyTitle() = imageList.isEmpty() && content.isBlank() && title.isNotBlank()

    fun isOnlyContent() = imageList.isEmpty() && title.isBlank() && content.isNotBlank()

    fun isEmpty() = imageList.isEmpty() && totalLength == 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(content)
            writeStringList(imageList)
        }
    }

    class Creator : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            // Reads in the same order writeToParcel wrote.
            return Story(parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Story> = Creator()
    }
}
