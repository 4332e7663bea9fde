/*
 * Shows a three-column grid of shaken cocktails from the view model, with a count summary and an
 * optional gold nudge. The list arrives through LiveData and fills the grid through one adapter
 * built in onCreate. That same adapter later gets gold status from the StateFlow, which is
 * collected while the screen is started. Tapping a cocktail opens an info dialog, tapping the
 * nudge opens GoldActivity, and its close icon calls dismissNudge, after which the collector hides
 * the nudge.
 */
package co.meldelia.mojitto.ui.report.cocktail.collection

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fragments.BaseActivity
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.gold.GoldActivity
import co.meldelia.mojitto.ui.gold.model.GoldBenefit
import co.meldelia.mojitto.ui.gold.model.GoldFunnel
import app.report.ShookCocktailAdapter
import app.ui.binding.CocktailCollectionBinding
import app.recycler.GridSpacingDecoration
import app.extensions.setDebouncedClickListener
import app.extensions.showFragmentIfAbsent
import kotlinx.coroutines.launch

class CocktailCollectionActivity : BaseActivity() {
    /**
     * Built lazily on first access, which is setContentView in onCreate, so the views exist before
     * any listener or observer uses them.
     */
    private val binding by lazy {
        CocktailCollectionBinding.inflate(layoutInflater)
    }
    private val viewModel: CocktailCollectionViewModel by viewModels()

    override val transition = TransitionType.HORIZON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.backButton.setDebouncedClickListener { finish() }
        binding.goldNudge.nudgeText.text = getString(R.string.report_cocktail_collection_goldcta)

        // One adapter is shared by the list observer and the state collector, so list contents and
        // gold status reach the same grid.
        val adapter =
            ShookCocktailAdapter(
                isForCollection = true,
                onShowCocktailInfo = { cocktailType ->
                    showFragmentIfAbsent("cocktailInfoDialog") {
                        CocktailInfoDialog.newInstance(cocktailType)
                    }
                },
            )

        viewModel.cocktailList.observe(this) { items ->
            binding.cocktailGridList.apply {
                addItemDecoration(
                    GridSpacingDecoration(binding.root.resources, R.dimen.dp_16, R.dimen.dp_8, 3),
                )
                this.adapter = adapter.apply { setShookCocktails(items) }
            }

            // Cocktails outside the new-cocktail list, counted together with every new cocktail
            val celebCount =
                items
                    .filter {
                        it.cocktailType !in CocktailType.newCocktailList
                    }.size

            // For example, 10 items with 4 in newCocktailList and a newCocktailList of size 6 give
            // celebCount 6, so the string gets 12 and 10.
            binding.collectionComment.text =
                getString(
                    R.string.report_cocktail_collection_comment,
                    (celebCount + CocktailType.newCocktailList.size),
                    items.size,
                )
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and the StateFlow then
            // replays its current state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.goldNudge.root.isVisible = state.showGoldNudge
                    // Listeners are attached only while the nudge is shown, and they are set again
                    // on each such emission.
                    if (state.showGoldNudge) {
                        binding.goldNudge.root.setDebouncedClickListener {
                            GoldActivity.start(
                                this@CocktailCollectionActivity,
                                GoldFunnel.MonthlyCollection,
                                GoldBenefit.SignatureCocktail,
                            )
                        }

                        binding.goldNudge.icClose.setDebouncedClickListener {
                            // dismissNudge sets showGoldNudge to false, so the next collected
                            // state hides the nudge.
                            viewModel.dismissNudge()
                        }
                    }

                    // Runs on every emission, whether or not the nudge is shown.
                    adapter.setGoldUser(state.isGold)
                }
            }
        }
    }

    companion object
}
