/*
 * Shows the cocktails passed in the launching intent under "shookCocktailList" as a three-column
 * grid, with a back button that closes the screen. onCreate sets the lazily inflated binding as
 * the content view, then initView wires the click listener, the grid spacing, the adapter and the
 * summary text. If the extra is absent, no adapter is set and the comment text is left unchanged.
 */
package co.meldelia.mojitto.ui.report.cocktail

import android.os.Build
import android.os.Bundle

import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.report.model.ReportInfo

import config.LayoutConfig
import decoration.GridSpacingItemDecoration
import base.BaseActivity
import base.CocktailAdapter
import databinding.ActivityCocktailCollectionBinding
import app.extensions.setThrottledClickListener

class CocktailCollectionActivity : BaseActivity() {
    /**
     * Lazy, so inflation waits until onCreate first touches the binding, when layoutInflater is
     * usable.
     */
    private val binding: ActivityCocktailCollectionBinding by lazy {
        ActivityCocktailCollectionBinding.inflate(layoutInflater)
    }

    override val displayMode = LayoutConfig.DisplayMode.HORIZON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        binding.backButton.setThrottledClickListener { finish() }
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                resources = binding.root.resources,
                spacing = R.dimen.dp_8,
                sidePadding = R.dimen.dp_16,
                spanCount = 3
            )
        )

        // Android 13 and newer need the class-typed overload; older versions use the untyped call.
        val dataList =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra("shookCocktailList", ReportInfo.ShookCocktail::class.java)
            } else {
                intent.getParcelableArrayListExtra("shookCocktailList")
            })?.toList()

        dataList?.let { cocktailList ->
            binding.recyclerView.adapter = CocktailAdapter(isShooked = true).apply {
                setItems(cocktailList)
            }
            // Shaken regular cocktails plus every new cocktail
            val collectedCount =
                cocktailList.filter { CocktailType.newCocktailList.contains(it.cocktailType).not() }.size + CocktailType.newCocktailList.size
            // Example: 5 shaken entries, 2 of them in newCocktailList, with 4 new cocktails in
            // total, give 3 + 4 = 7 collected, shown against 5.
            binding.commentText.text = getString(
                R.string.report_cocktail_collection_comment,
                collectedCount,
                cocktailList.size
            )
        }
    }

    companion object
}
