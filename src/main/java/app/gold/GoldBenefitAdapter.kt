/*
 * Shows the list of gold benefits followed by one closing item. Each position maps to a
 * GoldBenefit entry by declaration order. One extra position past the last entry shows the closing
 * group instead of a benefit. Every item is inflated at a fixed width passed in by the caller, and
 * the view holder switches between the benefit group and the closing group.
 */
package app.gold

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extensions.layoutInflater
import app.ui.binding.ItemGoldBenefitBinding
import co.meldelia.mojitto.R
import co.meldelia.mojitto.ui.gold.model.GoldBenefit

/**
 * contentWidth is written straight into layout params, so it is a width in pixels.
 */
class GoldBenefitAdapter(private val contentWidth: Int) :
  RecyclerView.Adapter<GoldBenefitAdapter.GoldBenefitViewHolder>() {

  override fun onBindViewHolder(holder: GoldBenefitViewHolder, position: Int) {
    // getOrNull returns null for the extra final position. For example, with the five benefits
    // listed below, position 5 is null and shows the placeholder.
    when (GoldBenefit.values().getOrNull(position)) {
      null -> {
        holder.showPlaceholder()
      }
      GoldBenefit.SignatureCocktail -> {
        holder.bindBenefit(
          R.drawable.ic_gold_benefit_signature_cocktail,
          R.string.gold_function5title,
          R.string.gold_function5desc
        )
      }
      GoldBenefit.MoreEmotion -> {
        holder.bindBenefit(
          R.drawable.ic_gold_benefit_more_emotion,
          R.string.gold_function1title,
          R.string.gold_function1desc
        )
      }
      GoldBenefit.StoryInAdvance -> {
        holder.bindBenefit(
          R.drawable.ic_gold_benefit_story_in_advance,
          R.string.gold_function2title,
          R.string.gold_function2desc
        )
      }
      GoldBenefit.EmotionAnalysis -> {
        holder.bindBenefit(
          R.drawable.ic_gold_benefit_emotion_analysis,
          R.string.gold_function3title,
          R.string.gold_function3desc
        )
      }
      GoldBenefit.MorePicture -> {
        holder.bindBenefit(
          R.drawable.ic_gold_benefit_more_picture,
          R.string.gold_function4title,
          R.string.gold_function4desc
        )
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoldBenefitViewHolder {
    val binding = ItemGoldBenefitBinding.inflate(parent.layoutInflater, parent, false)
    // Override item width with the given content width
    binding.innerContent.layoutParams.width = contentWidth
    // Assigning the params back makes the view request a new layout with the changed width;
    // changing the width field alone does not.
    binding.innerContent.layoutParams = binding.innerContent.layoutParams
    return GoldBenefitViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return GoldBenefit.values().size + 1
  }

  class GoldBenefitViewHolder(val binding: ItemGoldBenefitBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context

    fun bindBenefit(@DrawableRes image: Int, @StringRes title: Int, @StringRes content: Int) {
      binding.benefitImage.setImageResource(image)
      binding.benefitTitle.text = context.getString(title)
      binding.benefitContent.text = context.getString(content)
      // Both groups are set on every bind because a holder can be reused for either a benefit
      // position or the placeholder position.
      binding.goldLastMentGroup.isVisible = false
      binding.goldBenefitInfoGroup.isVisible = true
    }

    fun showPlaceholder() {
      binding.goldLastMentGroup.isVisible = true
      binding.goldBenefitInfoGroup.isVisible = false
    }
  }
}
