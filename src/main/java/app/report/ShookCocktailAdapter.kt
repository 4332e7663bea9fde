/*
 * Shows a grid of cocktail cards: first the cocktails already shaken, in the order given, then, in
 * collection mode only, the cocktails from CocktailType.newCocktailList not yet shaken, highest id
 * first. setShookCocktails rebuilds both lists, and setGoldUser changes the gold state; each
 * refreshes the whole list. A single holder type binds either kind of entry through
 * CocktailReportCollectionUiModel, then applies every visual property in one place. Clicks on
 * shaken cards report the type to the caller, and locked gold cards open GoldActivity.
 */
package app.report

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.extensions.layoutInflater
import app.extensions.setDebouncedClickListener
import app.ui.binding.CocktailCollectionItemBinding
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.gold.GoldActivity
import co.meldelia.mojitto.ui.gold.model.GoldBenefit
import co.meldelia.mojitto.ui.gold.model.GoldFunnel
import co.meldelia.mojitto.ui.report.cocktail.model.CocktailReportCollectionUiModel
import co.meldelia.mojitto.ui.report.model.ReportInfo

class ShookCocktailAdapter(
    private val isForCollection: Boolean,
    private val onShowCocktailInfo: ((CocktailType) -> Unit)? = null
) :
    RecyclerView.Adapter<ShookCocktailAdapter.BaseViewHolder>() {

    /**
     * Shaken entries, kept in caller order; they fill the first positions.
     */
    private val shookCocktails = ArrayList<ReportInfo.ShookCocktail>()
    /**
     * Types from newCocktailList not present among the shaken entries, sorted by descending
     * cocktailId; shown after the shaken entries.
     */
    private val newCocktails = ArrayList<CocktailType>()
    private var isGoldUser: Boolean = false

    fun setShookCocktails(
        newShookCocktails: List<ReportInfo.ShookCocktail>
    ) {
        shookCocktails.clear()
        newCocktails.clear()
        shookCocktails.addAll(newShookCocktails)
        val shookCocktailList = newShookCocktails.map { it.cocktailType }
        // Example: newCocktailList [A id 1, B id 2, C id 3] and shaken types [X, B] leave [A, C],
        // which the comparator turns into [C, A].
        val filteredCocktails =
            CocktailType.newCocktailList.filter { cocktailType -> !shookCocktailList.contains(cocktailType) }
        newCocktails.addAll(filteredCocktails.sortedWith(CocktailIdComparator()))
        notifyDataSetChanged()
    }

    fun setGoldUser(isGoldUser: Boolean) {
        // Rebinds only on an actual change, since bindNewCocktail reads this flag for both the ui
        // model and the click rule.
        if (this.isGoldUser != isGoldUser) {
            this.isGoldUser = isGoldUser
            notifyDataSetChanged()
        }
    }

    /**
     * Only one view type exists, so every position gets the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = CocktailCollectionItemBinding.inflate(parent.layoutInflater, parent, false)
        return ShookCocktailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Positions past the shaken entries index into newCocktails with an offset; with 2 shaken
        // entries, position 3 maps to newCocktails[1].
        when {
            // Display shook cocktails first
            position >= shookCocktails.size -> holder.bindNewCocktail(newCocktails[position - shookCocktails.size])
            else -> holder.bindShookCocktail(shookCocktails[position])
        }
    }

    override fun getItemCount(): Int {
        // In collection mode the count is the shaken entries outside newCocktailList plus the
        // whole new list, which equals shookCocktails plus newCocktails when shaken types are
        // distinct; shaken [X, B] with new list [A, B, C] gives 1 + 3 = 4. Otherwise only shaken
        // entries are counted, so new cocktails never reach onBindViewHolder.
        return if (isForCollection) {
            val filteredShookCocktail =
                shookCocktails.filter { cocktail -> !CocktailType.newCocktailList.contains(cocktail.cocktailType) }
            filteredShookCocktail.size + CocktailType.newCocktailList.size
        } else {
            shookCocktails.size
        }
    }

    abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bindShookCocktail(shookCocktail: ReportInfo.ShookCocktail)
        abstract fun bindNewCocktail(cocktailType: CocktailType)
    }

    /**
     * Inner so the binds can read the adapter's isGoldUser and onShowCocktailInfo.
     */
    inner class ShookCocktailViewHolder(private val binding: CocktailCollectionItemBinding) :
        BaseViewHolder(binding) {
        override fun bindShookCocktail(shookCocktail: ReportInfo.ShookCocktail) {
            val uiModel =
                CocktailReportCollectionUiModel.newInstanceForShook(
                    context = binding.root.context,
                    cocktail = shookCocktail
                )
            bindCollectionUi(binding, uiModel)
            // The click reports this entry's type; with no callback it does nothing.
            binding.root.setDebouncedClickListener {
                onShowCocktailInfo?.invoke(shookCocktail.cocktailType)
            }
        }

        override fun bindNewCocktail(cocktailType: CocktailType) {
            val uiModel =
                CocktailReportCollectionUiModel.newInstanceForNoShook(
                    context = binding.root.context,
                    cocktail = cocktailType,
                    isGoldUser = isGoldUser
                )
            bindCollectionUi(binding, uiModel)

            // This run for :
            // isForCollection = true
            binding.root.setDebouncedClickListener {
                // Only a gold cocktail seen by a non-gold user reacts, opening GoldActivity; other
                // new cards ignore clicks.
                if (cocktailType.isGold && !isGoldUser) {
                    GoldActivity.start(
                        context = binding.root.context,
                        funnel = GoldFunnel.MonthlyCollection,
                        funnelBenefit = GoldBenefit.SignatureCocktail
                    )
                }
            }
        }

        /**
         * Sets every view property on each bind, so a recycled view shows nothing from the entry
         * it held before.
         */
        private fun bindCollectionUi(
            binding: CocktailCollectionItemBinding,
            uiModel: CocktailReportCollectionUiModel
        ) {
            binding.root.backgroundFillColor = binding.root.context.getColorStateList(uiModel.rootBackgroundColorRes)

            binding.cocktailCount.isInvisible = uiModel.countIsInVisible
            binding.cocktailCount.text = uiModel.countText
            binding.cocktailCount.setTextColor(uiModel.countTextColor)
            binding.cocktailCount.setBackgroundResource(uiModel.countBgRes)

            binding.cocktailName.text = uiModel.nameText
            binding.cocktailName.setTextColor(uiModel.nameTextColor)

            binding.cocktailCup.setImageResource(uiModel.cupImageRes)
            binding.cocktailCup.alpha = uiModel.cupAlpha

            binding.cocktailDrink.setImageResource(uiModel.drinkImageRes)
            binding.cocktailDrink.imageTintList = uiModel.drinkColorStateList
            binding.cocktailDrink.isVisible = uiModel.drinkIsVisible

            binding.goldTextBadge.isVisible = uiModel.goldTextBadgeIsVisible
            binding.goldTopLayer.isVisible = uiModel.goldTopLayerIsVisible
            binding.goldTopLayer.alpha = uiModel.goldTopLayerAlpha
        }
    }

    class CocktailIdComparator : Comparator<CocktailType> {
        override fun compare(first: CocktailType, second: CocktailType): Int {
            // Arguments are swapped, giving descending cocktailId order, highest id first.
            return compareValues(
                second.cocktailId,
                first.cocktailId
            )
        }
    }
}
