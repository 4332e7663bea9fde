/*
 * bindItem fills the result card from the day's DailyTorneRen, taking texts, images and colors
 * from the resources its cocktailType names. The nickname comes from the listener. In the year-end
 * period a random Christmas image is picked and its id is reported back through the listener. Each
 * bind also starts a fill animation on the glass background, and because the same holder can be
 * bound again, the previous animator is cancelled first.
 */
package cocktail

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.logging.CocktailVisuals
import app.logging.DateHelper
import app.ui.binding.CocktailResultBinding
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.CocktailSize
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultViewHolder
import kotlin.random.Random

/**
 * COCKTAIL card of the result page: the picked cocktail with its fill animation, description and
 * recipe.
 */
class CocktailResultViewHolder(
    private val binding: CocktailResultBinding,
    private val listener: CocktailClickListener,
) : TorneRenResultViewHolder(binding) {

    /**
     * Kept so that a rebind can cancel the running fill; it is null until the first bind.
     */
    private var fillAnimator: ObjectAnimator? = null

    override fun bindItem(item: DailyTorneRen, position: Int) = with(binding) {
        val cocktailType = item.cocktailType
        resultComment.text = context2.getString(R.string.result_comment, listener.getNickname())
        cocktailName.text = context2.getString(cocktailType.nameRes)
        cocktailImage.setImageResource(cocktailType.getImageResource(CocktailSize.RESULT))
        // The glass background is a progress bar tinted in the cocktail's color, and the animation
        // below drives its progress.
        cocktailImageBg.progressTintList = context2.getColorStateList(cocktailType.colorRes)
        // Both layers are set in both directions, so a non-Gold bind hides what an earlier Gold
        // bind on this holder showed.
        goldTopLayer.isVisible = cocktailType.isGold
        goldCoinBadge.isVisible = cocktailType.isGold
        cocktailDescription.text = context2.getString(cocktailType.contentId)

        abvValue.text = "${cocktailType.alcoholDegree}%"
        baseValue.text = context2.getString(cocktailType.base.baseId)
        // Ingredient names are joined in list order with a comma and a space; an empty list gives
        // an empty text.
        ingredientsValue.text = cocktailType.ingredientsIdList.joinToString(", ") { ingredient ->
            context2.getString(ingredient.ingredientId)
        }

        if (DateHelper.isInYearEndPeriod()) {
            // isInvisible keeps the small image's space in the layout while the Christmas image is
            // shown instead.
            mojittoSmallImage.isInvisible = true
            // Ids 1 to 6 match the images TorneRenShareDialog draws for the same id.
            val christmasId = Random.nextInt(1, 7)
            mojittoChristmasImage.setImageResource(
                when (christmasId) {
                    1 -> R.drawable.ic_result_mojitto_christmas_1
                    2 -> R.drawable.ic_result_mojitto_christmas_2
                    3 -> R.drawable.ic_result_mojitto_christmas_3
                    4 -> R.drawable.ic_result_mojitto_christmas_4
                    5 -> R.drawable.ic_result_mojitto_christmas_5
                    else -> R.drawable.ic_result_mojitto_christmas_6
                }
            )
            mojittoChristmasImage.isVisible = true
            // Every bind draws a fresh id, so the listener hears the one that is actually shown on
            // the card.
            listener.onChristmasImagePicked(christmasId)
        } else {
            // Outside the period this undoes whatever a year-end bind on the same holder set.
            mojittoSmallImage.isVisible = true
            mojittoChristmasImage.isVisible = false
        }

        // Without this cancel, an earlier animation would keep writing progress to the same bar.
        fillAnimator?.cancel()
        val fillRange = CocktailVisuals.getDefaultFillRange(cocktailType.glassType)
        // The animator sets the bar's progress property by name, linearly from the glass type's
        // default start to its end, over the time in cocktail_fill_anim_delay.
        fillAnimator = ObjectAnimator.ofInt(cocktailImageBg, "progress", fillRange.start, fillRange.end).apply {
            duration = resources2.getInteger(R.integer.cocktail_fill_anim_delay).toLong()
            interpolator = LinearInterpolator()
            start()
        }
    }

    interface CocktailClickListener {
        fun getNickname(): String
        fun onChristmasImagePicked(christmasId: Int)
    }
}
