/*
 * Room row for table daily_shake_it with the date string as primary key, so there is one row per
 * date. toModel turns the row back into a DailyTorneRen.
 */
package co.meldelia.mojitto.common.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.model.Story

@Entity(tableName = "daily_shake_it")
data class DailyTorneRenEntity(
    @PrimaryKey val date: String,
    val isTorneRen: Boolean = false,
    val cocktailId: Int = 0,
    val story: Story = Story(),
    val emojiList: List<DailyEmoji> = emptyList(),
) {

    /**
     * diffPositiveIndex is left at its null default, so a round trip through the entity resets it.
     */
    fun toModel(): DailyTorneRen {
        return DailyTorneRen(
            date = this.date,
            isTorneRen = this.isTorneRen,
            cocktailId = this.cocktailId,
            story = this.story,
            emojiList = this.emojiList
        )
    }
}
