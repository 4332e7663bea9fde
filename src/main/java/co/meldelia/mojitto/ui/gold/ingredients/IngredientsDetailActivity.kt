/*
 * Shows the detail screen for one day's record: the summary and positive-index cards followed by
 * the emoji timeline, stacked in one RecyclerView. start puts the record into the launching intent
 * under "dailyEmojiList", and bindContent reads it back and feeds the same record to both
 * adapters. The adapters are created once per activity, so each bindContent call only wraps them
 * in a new ConcatAdapter and resubmits data.
 */
package co.meldelia.mojitto.ui.gold.ingredients

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.ConcatAdapter
import app.fragments.BaseActivity
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import app.ui.binding.IngredientsDetailBinding
import app.extensions.createIntent
import app.extensions.setOnThrottledClickListener
import app.extensions.showFragmentIfAbsent
import app.hilt.fragment.PositiveIndexInfoDialog

class IngredientsDetailActivity : BaseActivity() {

  val binding by lazy { IngredientsDetailBinding.inflate(layoutInflater) }

  private val ingredientsAdapter = IngredientsAdapter(
    listener = object : IngredientsAdapter.Listener {
      override fun onInfoClick() {
        // The info button in either positive-index card lands here and opens the explanation
        // dialog under a fixed tag.
        showFragmentIfAbsent(tag = "positiveIndexExplanationDialog") {
          PositiveIndexInfoDialog.newInstance()
        }
      }
    }
  )
  private val emojiTimelineAdapter = EmojiTimelineViewHolder.createAdapter()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    bindContent()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    bindContent()
  }

  fun bindContent() {
    binding.run {
      backButton.setOnThrottledClickListener { finish() }
      ingredientsDetailRecyclerView.adapter = ConcatAdapter(ingredientsAdapter, emojiTimelineAdapter)
    }
    // If the extra is missing or is not a DailyTorneRen, nothing is bound and both adapters stay as
    // they were.
    intent?.let {
      // From API 33 the typed lookup is used. Older versions read an untyped Parcelable and cast
      // it safely, which yields null for any other type.
      val dailyTorneRen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getParcelableExtra("dailyEmojiList", DailyTorneRen::class.java)
      } else {
        @Suppress("DEPRECATION")
        it.getParcelableExtra<Parcelable>("dailyEmojiList") as? DailyTorneRen
      }
      dailyTorneRen?.let {
        ingredientsAdapter.setDailyTorneRen(it)
        emojiTimelineAdapter.submitTorneRen(it)
      }
    }
  }

  companion object {
    fun start(
      context: Context,
      dailyTorneRen: DailyTorneRen
    ) {
      context.startActivity(
        context.createIntent<IngredientsDetailActivity>("dailyEmojiList" to dailyTorneRen)
      )
    }
  }
}
