package co.meldelia.mojitto.ui.cocktail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.extensions.autoClearedValue
import app.extensions.createIntent
import app.extensions.getImageUri
import app.extensions.layoutInflater
import app.extensions.loadImage
import app.extensions.registerForAlwaysResult
import app.extensions.setThrottledClickListener
import app.extensions.showDialogSafely
import app.extensions.viewLifecycleScope
import app.calendar.DateChangedDialogFragment
import app.fragments.BaseFragment
import app.logging.DateHelper
import app.logging.EmojiDrawableMapper
import app.ui.binding.CocktailItemBinding
import app.ui.binding.CocktailMonthBinding
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.CocktailSize
import co.meldelia.mojitto.common.model.EmojiSize
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity
import kotlinx.coroutines.launch

/**
 * One month of the cocktail tab: the month's shaken days with their cocktail, top emojis and story.
 */
class CocktailListFragment : BaseFragment() {

    private var binding by autoClearedValue<CocktailMonthBinding>()

    /**
     * Shared by every month page of the parent pager.
     */
    private val viewModel by viewModels<CocktailViewModel>(ownerProducer = {
        requireParentFragment()
    })

    private val torneRenLauncher = registerForAlwaysResult { _ ->
        updateCocktailList()
    }

    private var monthDate: String = ""

    private val adapter = CocktailAdapter { torneRen ->
        torneRenLauncher.launch(
            binding.root.context.createIntent(
                TorneRenResultActivity::class.java,
                "shakeResultDay" to torneRen.date,
                "funnelView" to "CocktailList"
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        monthDate = arguments?.getString("monthDate") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CocktailMonthBinding.bind(inflater.inflate(R.layout.fragment_cocktail_month, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cocktailList.adapter = adapter
        binding.emptyGetCocktail.setThrottledClickListener {
            if (DateHelper.needsDailyReset(prefs, debugPrefs)) {
                showDialogSafely("dateChangedDialog") {
                    DateChangedDialogFragment().apply {
                        onDismissListener = { updateCocktailList() }
                    }
                }
            } else {
                torneRenLauncher.launch(
                    binding.root.context.createIntent(
                        TorneRenActivity::class.java,
                        "shakeDay" to DateHelper.todayString(),
                        "funnelView" to "EmptyCocktailView"
                    )
                )
            }
        }
        updateCocktailList()
    }

    fun scrollToTop() {
        binding.cocktailList.scrollToPosition(0)
    }

    fun isAtTop(): Boolean = binding.cocktailList.computeVerticalScrollOffset() == 0

    private fun updateCocktailList() {
        viewLifecycleScope.launch {
            val list = viewModel.getMonthlyDoneTorneRen(monthDate)
            val isEmpty = list.isEmpty()
            binding.emptyGroup.isVisible = isEmpty
            binding.cocktailList.isVisible = !isEmpty
            // Only the current month can still be shaken.
            binding.emptyGetCocktail.isVisible = isEmpty && DateHelper.isSameMonthAsNow(monthDate)
            adapter.submit(list)
        }
    }

    private class CocktailAdapter(
        private val onItemClick: (DailyTorneRen) -> Unit,
    ) : RecyclerView.Adapter<CocktailAdapter.CocktailViewHolder>() {

        private val items = ArrayList<DailyTorneRen>()

        fun submit(list: List<DailyTorneRen>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CocktailViewHolder =
            CocktailViewHolder(CocktailItemBinding.inflate(parent.layoutInflater, parent, false))

        override fun onBindViewHolder(holder: CocktailViewHolder, position: Int) {
            holder.bind(items[position])
        }

        inner class CocktailViewHolder(private val binding: CocktailItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                binding.root.setThrottledClickListener {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        onItemClick(items[bindingAdapterPosition])
                    }
                }
            }

            fun bind(item: DailyTorneRen) = with(binding) {
                val context = root.context
                dayNumber.text = DateHelper.dayOfMonth(item.date).toString()
                dayWord.text = DateHelper.weekdayShort(item.date)

                val cocktailType = item.cocktailType
                cocktailName.text = context.getString(cocktailType.nameRes)
                cocktailCup.setImageResource(cocktailType.getImageResource(CocktailSize.COCKTAIL_LIST))
                cocktailDrink.setImageResource(cocktailType.getImageResource(CocktailSize.COCKTAIL_LIST_DRINK))
                cocktailDrink.imageTintList = context.getColorStateList(cocktailType.colorRes)

                val emojis = item.emojiList.sortedByDescending { it.count }
                listOf(topEmojiList.firstEmoji, topEmojiList.secondEmoji, topEmojiList.thirdEmoji)
                    .forEachIndexed { index, imageView ->
                        val emoji = emojis.getOrNull(index)
                        imageView.isVisible = emoji != null
                        emoji?.let {
                            imageView.setImageResource(
                                EmojiDrawableMapper.getEmojiDrawable(it.emojiType, EmojiSize.COCKTAIL_LIST)
                            )
                        }
                    }
                // Emoji kinds past the three shown, e.g. five kinds give "+2".
                val moreCount = emojis.size - 3
                emojiPlusCount.isVisible = moreCount > 0
                emojiPlusCount.text = "+$moreCount"

                val story = item.story
                storyTitle.isVisible = story.title.isNotBlank()
                storyTitle.text = story.title
                storyContent.isVisible = story.content.isNotBlank()
                storyContent.text = story.content

                val firstImage = story.imageList.firstOrNull()
                storyImage.isVisible = firstImage != null
                firstImage?.let { storyImage.loadImage(context.getImageUri(it)) }
                storyImageCountInfo.isVisible = story.imageList.size > 1
                storyImageCountInfo.text = story.imageList.size.toString()
            }
        }
    }

    companion object {
        fun newInstance(monthDate: String): CocktailListFragment {
            return CocktailListFragment().apply {
                arguments = Bundle().apply {
                    putString("monthDate", monthDate)
                }
            }
        }
    }
}
