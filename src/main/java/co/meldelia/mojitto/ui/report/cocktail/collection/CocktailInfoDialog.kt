/*
 * Shows the details of one cocktail type in a dialog. newInstance stores the type in the argument
 * bundle under "arg_cocktail_type". onCreateView inflates the binding, wires the close button,
 * reads the type back and hands it to bindCocktailType, which fills the name, images, tint,
 * description, ABV, base and ingredients. During the year-end period the small image is swapped
 * for one of six randomly chosen Christmas images. onStart then widens the dialog window.
 */
package co.meldelia.mojitto.ui.report.cocktail.collection

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.extensions.autoClearedValue
import app.extensions.setOnThrottledClickListener
import app.logging.DateHelper
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.CocktailSize
import co.meldelia.mojitto.common.model.CocktailType
import app.ui.binding.CocktailInfoDialogBinding
import kotlin.random.Random

class CocktailInfoDialog : CocktailCollectionBaseFragment() {

    /**
     * Assigned in onCreateView; bindCocktailType takes the binding as a parameter instead of
     * reading this property.
     */
    var binding by autoClearedValue<CocktailInfoDialogBinding>()

    /**
     * Gold types show the top layer and coin badge and other types hide both, so every call leaves
     * these views in a defined state.
     */
    fun bindCocktailType(binding: CocktailInfoDialogBinding, cocktailType: CocktailType) {
        binding.root.context.let { context ->
            binding.goldTopLayer.isVisible = cocktailType.isGold
            binding.goldCoinBadge.isVisible = cocktailType.isGold
            binding.cocktailName.text = context.getString(cocktailType.nameRes)
            binding.cocktailImage.setImageResource(cocktailType.getImageResource(CocktailSize.RESULT))
            // Tints the background's progress drawable with the cocktail's color state list.
            binding.cocktailImageBg.progressTintList =
                context.getColorStateList(cocktailType.colorRes)
            binding.cocktailDescription.text = context.getString(cocktailType.contentId)

            if (DateHelper.isInYearEndPeriod()) {
                // isInvisible hides the small image but keeps its layout space, unlike isVisible =
                // false in the other branch.
                binding.mojittoSmallImage.isInvisible = true
                // 랜덤으로 크리스마스 이미지 중 하나를 선택
                when (Random.nextInt(6)) {
                    0 -> R.drawable.ic_result_mojitto_christmas_1
                    1 -> R.drawable.ic_result_mojitto_christmas_2
                    2 -> R.drawable.ic_result_mojitto_christmas_3
                    3 -> R.drawable.ic_result_mojitto_christmas_4
                    4 -> R.drawable.ic_result_mojitto_christmas_5
                    else -> R.drawable.ic_result_mojitto_christmas_6
                }.also {
                    binding.mojittoChristmasImage.setImageResource(it)
                    // Records the chosen drawable id on the view, so the picked image can be read
                    // back from it.
                    binding.mojittoChristmasImage.tag = it
                    binding.mojittoChristmasImage.isVisible = true
                }
            } else {
                // Both images are set explicitly, so the Christmas image stays hidden outside the
                // period.
                binding.mojittoSmallImage.isVisible = true
                binding.mojittoChristmasImage.isVisible = false
            }

            // For example, an alcoholDegree of 12 gives "12%".
            binding.abvValue.text = "${cocktailType.alcoholDegree}%"
            binding.baseValue.text = context.getString(cocktailType.base.baseId)
            // Resolved ingredient names are joined with ", ", so two ingredients give "A, B" and
            // an empty list gives empty text.
            binding.ingredientsValue.text =
                cocktailType.ingredientsIdList.joinToString(", ") { ingredient ->
                    context.getString(ingredient.ingredientId)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CocktailInfoDialogBinding.inflate(inflater, container, false).apply {
            // Taps go through the throttled listener before dismissing the dialog.
            closeBtn.setOnThrottledClickListener { dismiss() }
        }

        // If arguments are missing or hold no CocktailType, return@let skips binding and the
        // layout is returned unfilled.
        arguments?.let { args ->
            val cocktail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("arg_cocktail_type", CocktailType::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("arg_cocktail_type") as? CocktailType
            } ?: return@let

            bindCocktailType(binding, cocktail)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog exists, to make the window full width with wrapped
        // height.
        requireDialog().window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    companion object {
        /**
         * The key must match the one read back in onCreateView.
         */
        fun newInstance(cocktailType: CocktailType): CocktailInfoDialog {
            val args = Bundle().apply {
                putSerializable("arg_cocktail_type", cocktailType)
            }
            return CocktailInfoDialog().apply {
                arguments = args
            }
        }
    }
}
