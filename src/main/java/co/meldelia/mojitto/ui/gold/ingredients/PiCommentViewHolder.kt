/*
 * Draws the card shown when the day has no positive emoji, with its text fixed to a value of 0 and
 * its info button wired once at creation.
 */
package co.meldelia.mojitto.ui.gold.ingredients

import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import app.ui.binding.ZeroPositiveIndexBinding
import app.extensions.setOnThrottledClickListener
import app.extension.noop
import app.recycler.ItemViewHolder

class PiCommentViewHolder(
  private val binding: ZeroPositiveIndexBinding,
  listener: IngredientsAdapter.Listener
) : ItemViewHolder<DailyTorneRen>(binding) {

  init {
    binding.run {
      infoButton.setOnThrottledClickListener { listener.onInfoClick() }
      zeroPositiveIndexText.text = root.context.getString(R.string.result_picomment, 0)
    }
  }

  /**
   * Nothing on this card depends on the record, so binding does nothing.
   */
  override fun bindItem(item: DailyTorneRen, position: Int) = noop()
}
