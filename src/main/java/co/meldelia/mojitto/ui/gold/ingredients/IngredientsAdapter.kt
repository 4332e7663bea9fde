package co.meldelia.mojitto.ui.gold.ingredients

import android.view.ViewGroup
import base.TotalItemViewHolder
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.EmojiType
import app.ui.binding.IngredientsDetailTotalBinding
import app.ui.binding.PositiveIndexBinding
import app.ui.binding.ZeroPositiveIndexBinding
import app.extensions.layoutInflater
import app.recycler.BaseDiffAdapter
import app.recycler.ItemViewHolder

/**
 * Every row is bound to the same DailyTorneRen. The row's view type alone decides which card is
 * drawn.
 */
class IngredientsAdapter(
  private val listener: Listener
) : BaseDiffAdapter<DailyTorneRen, ItemViewHolder<DailyTorneRen>>() {
  /**
   * Empty until setDailyTorneRen runs, so the adapter shows no rows before then.
   */
  private var visibleItemTypes: List<ItemType> = listOf()

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ItemViewHolder<DailyTorneRen> {
    val inflator = parent.layoutInflater
    return when (ItemType.fromViewType(viewType)) {
      ItemType.TOTAL -> {
        val binding = IngredientsDetailTotalBinding.inflate(inflator, parent, false)
        TotalItemViewHolder(binding)
      }

      ItemType.POSITIVE_INDEX -> {
        val binding = PositiveIndexBinding.inflate(inflator, parent, false)
        PositiveIndexViewHolder(binding, listener)
      }

      ItemType.ZERO_POSITIVE_INDEX -> {
        val binding = ZeroPositiveIndexBinding.inflate(inflator, parent, false)
        PiCommentViewHolder(binding, listener)
      }
    }
  }

  fun setDailyTorneRen(newDailyTorneRen: DailyTorneRen) {
    val positiveEmojiCount = newDailyTorneRen.emojiList
      .count { EmojiType.getEmojiTypeById(it.emojiId).isPositive }
    // Only one of the positive index cards is shown, depending on whether any positive emoji exists
    val allItemTypes = ItemType.values().toMutableList()
    // Rows keep enum order. With 3 positive emojis the rows are [TOTAL, POSITIVE_INDEX]. With none
    // they are [TOTAL, ZERO_POSITIVE_INDEX].
    if (positiveEmojiCount == 0) {
      allItemTypes.remove(ItemType.POSITIVE_INDEX)
    } else {
      allItemTypes.remove(ItemType.ZERO_POSITIVE_INDEX)
    }
    visibleItemTypes = allItemTypes
    // One copy of the item per visible type, so the list size always matches getItemCount.
    submitList(List(visibleItemTypes.size) { newDailyTorneRen })
  }

  override fun getItemCount(): Int = visibleItemTypes.size

  override fun getItemViewType(position: Int): Int = visibleItemTypes[position].ordinal

  interface Listener : PositiveIndexViewHolder.OnInfoClickListener
}
