/*
 * Builds the result screen's rows from a list of row kinds, all of them backed by the same daily
 * entry. getItemViewType turns each row's kind into its enum ordinal, and onCreateViewHolder maps
 * that ordinal back to a layout and holder. Row count and row kinds come from the local components
 * list, not from the list given to submitList. One listener object serves every holder.
 */
package co.meldelia.mojitto.ui.torneren.result

import android.view.LayoutInflater
import android.view.ViewGroup
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import cocktail.CocktailResultViewHolder
import app.ui.binding.CocktailResultBinding
import app.ui.binding.ComponentResultStoryBinding
import app.ui.binding.GoldNudgeBinding
import app.ui.binding.ResultIngredientsGoldBinding
import app.ui.binding.ResultIngredientsNonGoldBinding
import app.torneren.result.ResultEmojiSummaryViewHolder
import app.torneren.result.ResultEmojiViewHolder
import app.recycler.BaseDiffAdapter
import storyresult.StoryViewHolder

class TorneRenResultAdapter(
    private val listener: TorneRenResultListener,
) : BaseDiffAdapter<DailyTorneRen, TorneRenResultViewHolder>() {

    /**
     * Decides which rows exist and in what order; getItemCount and getItemViewType read only this
     * list.
     */
    private var components = mutableListOf<TorneRenResultType>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TorneRenResultViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the ordinal from getItemViewType, so 3 maps back to GOLD_NUDGE; only the
        // non-gold summary holder gets no listener.
        return when (TorneRenResultType.fromOrdinal(viewType)) {
            TorneRenResultType.COCKTAIL -> {
                val binding = CocktailResultBinding.inflate(inflater, parent, false)
                CocktailResultViewHolder(binding, listener)
            }
            TorneRenResultType.INGREDIENTS_NON_GOLD -> {
                val binding = ResultIngredientsNonGoldBinding.inflate(inflater, parent, false)
                ResultEmojiSummaryViewHolder(binding)
            }
            TorneRenResultType.INGREDIENTS_GOLD -> {
                val binding = ResultIngredientsGoldBinding.inflate(inflater, parent, false)
                ResultEmojiViewHolder(binding, listener)
            }
            TorneRenResultType.GOLD_NUDGE -> {
                val binding = GoldNudgeBinding.inflate(inflater, parent, false)
                GoldNudgeViewHolder(binding, listener)
            }
            TorneRenResultType.STORY -> {
                val binding = ComponentResultStoryBinding.inflate(inflater, parent, false)
                StoryViewHolder(binding, listener)
            }
        }
    }

    fun updateComponents(
        newComponentList: List<TorneRenResultType>,
        newDailyTorneRen: DailyTorneRen,
    ) {
        // Replaced before submitList so that view type lookups during the diff index into the new
        // kinds.
        components.clear()
        components.addAll(newComponentList)
        // Every component row is backed by the same daily shake-it
        submitList(newComponentList.map { newDailyTorneRen })
    }

    /**
     * itemPos must be a valid index into components, or removeAt throws; only the local list
     * shrinks, because the submitted list is left as it was.
     */
    fun removeComponent(itemPos: Int) {
        components.removeAt(itemPos)
        notifyItemRemoved(itemPos)
    }

    /**
     * Because the count comes from components, removeComponent alone changes how many rows show.
     */
    override fun getItemCount() = components.size
    override fun getItemViewType(position: Int) = components[position].ordinal

    /**
     * Joins the four holder listener interfaces so that one implementation can be handed to every
     * row type.
     */
    interface TorneRenResultListener :
        CocktailResultViewHolder.CocktailClickListener,
        GoldNudgeViewHolder.GoldNudgeListener,
        ResultEmojiViewHolder.OnDetailClickListener,
        StoryViewHolder.StoryClickListener
}
