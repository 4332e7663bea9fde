/*
 * Shows the result of one DailyTorneRen as a RecyclerView of result components. onCreate reads the
 * DailyTorneRen from the arguments, and the adapter callbacks and updateList rely on it.
 * onViewCreated wires the adapter and builds the first list, then rebuilds it on each gold user
 * state from the activity-scoped view model. A returned story also rebuilds the list, and the view
 * model's close event removes the gold nudge row in place.
 */
package co.meldelia.mojitto.ui.torneren.result

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels

import app.extensions.autoClearedValue
import app.logging.DateHelper
import app.recycler.BottomSpacingDecoration
import app.subscription.GoldUserType

import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import app.ui.binding.TorneRenResultBinding
import co.meldelia.mojitto.ui.gold.GoldActivity
import co.meldelia.mojitto.ui.gold.ingredients.IngredientsDetailActivity
import co.meldelia.mojitto.ui.gold.model.GoldBenefit
import co.meldelia.mojitto.ui.gold.model.GoldFunnel
import co.meldelia.mojitto.ui.torneren.result.model.TorneRenResultUiEvent
import co.meldelia.mojitto.ui.story.StoryActivity

class TorneRenResultFragment : TorneRenResultFragmentBase() {

  private lateinit var dailyTorneRen: DailyTorneRen
  private val viewModel by activityViewModels<TorneRenResultViewModel>()
  private var binding by autoClearedValue<TorneRenResultBinding>()
  /**
   * Set only by the adapter's image-pick callback and readable from outside; stays 0 until an
   * image is picked.
   */
  var selectedChristmasId = 0
    private set
  /**
   * Stays NONE until goldUserState first emits, so the first list built in onViewCreated uses the
   * non-gold components.
   */
  private var userType = GoldUserType.NONE

  private val storyLauncher =
    registerForActivityResult(StoryActivity.StoryContract()) { story ->
      onStoryResult(story)
    }

  /**
   * A null story does nothing. Otherwise the updated copy is also written back into the arguments,
   * so a recreated fragment reads it in onCreate.
   */
  private fun onStoryResult(story: Story?) {
    story?.let {
      viewModel.updateMonthlyTorneRen()
      dailyTorneRen = dailyTorneRen.copy(story = it)
      arguments?.putParcelable("dailyTorneRen", dailyTorneRen)
      updateList()
    }
  }

  private val adapter = TorneRenResultAdapter(object : TorneRenResultAdapter.TorneRenResultListener {
    override fun onCloseClicked() {
      viewModel.onGoldNudgeCloseClicked()
    }

    override fun onNudgeClicked() {
      GoldActivity.start(
        requireContext(),
        GoldFunnel.ResultEmojiReport,
        GoldBenefit.EmotionAnalysis
      )
    }

    override fun onHeaderClick() {
      storyLauncher.launch(dailyTorneRen.date)
    }

    override fun onClick() {
      IngredientsDetailActivity.start(requireContext(), dailyTorneRen)
    }

    override fun getNickname(): String = prefs.nickname

    override fun onChristmasImagePicked(christmasId: Int) {
      selectedChristmasId = christmasId
    }
  })

  /**
   * Starts from every TorneRenResultType in declaration order and removes entries. Example: a gold
   * user whose nudge is not due ends up with everything except INGREDIENTS_NON_GOLD and
   * GOLD_NUDGE.
   */
  private fun updateList() {
    val resultComponentList = TorneRenResultType.values().toMutableList()
    // Keep only the ingredients component that matches the user's tier
    if (userType.isGold) {
      resultComponentList.remove(TorneRenResultType.INGREDIENTS_NON_GOLD)
    } else {
      resultComponentList.remove(TorneRenResultType.INGREDIENTS_GOLD)
    }
    // The nudge stays only when isNudgeDue returns true for the stored shown date and the current
    // userType.
    if (DateHelper.isNudgeDue(prefs.resultGoldNudgeShownDate, userType).not()) {
      resultComponentList.remove(TorneRenResultType.GOLD_NUDGE)
    }
    adapter.updateComponents(resultComponentList, dailyTorneRen)
  }

  /**
   * Finds the first position whose view type equals the GOLD_NUDGE ordinal and removes just that
   * row. It returns without change when no such row exists.
   */
  private fun removeGoldNudge() {
    val position = ((0 until adapter.itemCount)
      .find {
        adapter.getItemViewType(it) == TorneRenResultType.GOLD_NUDGE.ordinal
      }) ?: return
    adapter.removeComponent(position)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The key must match the one written in newInstance. A missing bundle, key or wrong type falls
    // back to DailyTorneRen("").
    dailyTorneRen = arguments?.run {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable("dailyTorneRen", DailyTorneRen::class.java)
      } else {
        @Suppress("DEPRECATION") getParcelable<Parcelable>("dailyTorneRen") as? DailyTorneRen
      }
    } ?: DailyTorneRen("")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = TorneRenResultBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      resultComponentRecyclerView.adapter = adapter
      resultComponentRecyclerView.addItemDecoration(
        BottomSpacingDecoration(
          view.resources,
          R.dimen.shake_it_result_component_gap
        )
      )
    }
    // Builds the list once before the observers attach. Each later goldUserState emission rebuilds
    // the whole list.
    updateList()
    viewModel.uiEvents.observe(viewLifecycleOwner) { event ->
      when (event) {
        is TorneRenResultUiEvent.GoldNudgeCloseClicked -> removeGoldNudge()
      }
    }
    viewModel.goldUserState.observe(viewLifecycleOwner) {
      userType = it
      updateList()
    }
  }

  companion object {
    /**
     * Stores the object under the same key that onCreate and onStoryResult use.
     */
    fun newInstance(dailyTorneRen: DailyTorneRen): TorneRenResultFragment {
      return TorneRenResultFragment().apply {
        arguments = bundleOf(
          "dailyTorneRen" to dailyTorneRen
        )
      }
    }
  }
}
