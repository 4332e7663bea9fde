/*
 * Shows a grid of emoji which the user taps to add to today's count, shown as a total in a header.
 * A tap on a gold-only emoji by a non-gold user opens the gold screen instead. Other taps go
 * through selectEmoji to the view model, which either reports the limit or, once done, lets the
 * host activity play a drop animation. While any drop animation runs, the greeting text stays
 * hidden, and it returns with a new greeting when the last one ends. The grid adapter is rebuilt
 * after each user type update, once the list has been laid out.
 */
package torneren

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.extension.intOrZero
import app.extensions.autoClearedValue
import app.extensions.fadeIn
import app.extensions.fadeOutAndSetVisibility
import app.extensions.layoutInflater
import app.extensions.setThrottledClickListener
import app.extensions.showDialogSafely
import app.extensions.startSnackbarAnimation
import app.logging.GreetingProvider
import app.logging.dropEmoji
import app.recycler.BaseDiffAdapter
import app.recycler.ItemViewHolder
import app.subscription.GoldUserType
import app.ui.binding.ItemEmojiWithNameBinding
import app.ui.binding.TorneRenEmotionBinding
import app.fragments.BaseFragment
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.EmojiSize
import co.meldelia.mojitto.common.model.EmojiType
import co.meldelia.mojitto.ui.gold.GoldActivity
import co.meldelia.mojitto.ui.gold.model.GoldBenefit
import co.meldelia.mojitto.ui.gold.model.GoldFunnel
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import co.meldelia.mojitto.ui.torneren.TorneRenViewModel

class TorneRenFragment : BaseFragment() {

    private var binding by autoClearedValue<TorneRenEmotionBinding>()

    private val viewModel: TorneRenViewModel by activityViewModels()

    /**
     * Holds one entry per running drop animation: added when a drop starts and removed when one
     * ends, so an empty list means nothing is falling.
     */
    private val selectedEmojis = mutableListOf<EmojiType>()

    private val emojiClickListener = OnEmojiClickListener { selectEmoji(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TorneRenEmotionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the total opens the reset dialog, using a throttled listener so fast repeat taps
        // do not reach the dialog code.
        binding.emojiCountContainer.setThrottledClickListener {
            showDialogSafely("javaClass") {
                TorneRenResetDialog.newInstance()
            }
        }

        // Sums the count of every emoji in today's record. A missing record or list gives null,
        // which goes through intOrZero before the unit string is added.
        viewModel.dailyTorneRenLive.observe(viewLifecycleOwner) { dailyTorneRen ->
            binding.emojiCountText.text = "${dailyTorneRen?.emojiList?.sumOf { it.count }.intOrZero()}${getString(R.string.unit_gae)}"
        }

        viewModel.userTypeLive.observe(viewLifecycleOwner) { userType ->
            // Wait for layout so the list width is known
            binding.emojiInputList.post {
                with(binding.emojiInputList) {
                    val recyclerViewWidth = width - paddingLeft - paddingRight
                    val itemWidth = resources.getDimensionPixelSize(R.dimen.shake_it_emoji_item_width)
                    val spanCount = resources.getInteger(R.integer.shake_it_span_count)

                    // A new adapter is built for each user type, so gold icons and the gold check
                    // on clicks follow the latest value.
                    adapter = EmojiAdapter(emojiClickListener, recyclerViewWidth, itemWidth, spanCount, userType).apply {
                        submitList((EmojiType.getOrderedList()).toList())
                    }
                }
            }
        }
    }

    /**
     * position indexes EmojiType.getOrderedList(), the same order submitted to the adapter, so list
     * positions and emoji types line up.
     */
    private fun selectEmoji(position: Int) {
        // Both callbacks reach the host activity's binding through a safe cast, so nothing is
        // shown if another activity hosts this fragment.
        viewModel.updateEmojisCount(
            EmojiType.getOrderedList()[position].emojiId,
            tick = true,
            onLimitReached = {
                (activity as? TorneRenActivity)?.binding?.apply {
                    snackbarAlert.text = getString(R.string.emoji_maxalert)
                    snackbarAlert.startSnackbarAnimation()
                }
            },
            onDone = {
                (activity as? TorneRenActivity)?.binding?.apply { 
                    val type = EmojiType.getOrderedList()[position]

                    // Hides the greeting only when the first of any overlapping drops starts.
                    if (selectedEmojis.isEmpty()) mojittoMent.fadeOutAndSetVisibility()

                    selectedEmojis.add(type)
                    
                    // When a drop ends, one entry is taken off the queue. Once it is empty, the
                    // greeting fades back in with fresh text.
                    root.dropEmoji(
                        emojiDropArea,
                        targetEmojiType = type,
                        onEnd = {
                            selectedEmojis.removeFirst()
                            if (selectedEmojis.isEmpty()) mojittoMent.fadeIn().also {
                                mojittoMent.text = GreetingProvider.getGreeting(root.context, debugPrefs, false)
                            }
                        }
                    )
                }
            }
        )
    }

    fun interface OnEmojiClickListener {
        fun onEmojiClick(position: Int)
    }

    inner class EmojiViewHolder(
        private val binding: ItemEmojiWithNameBinding,
        private val recyclerViewWidth: Int,
        private val itemWidth: Int,
        private val spanCount: Int,
        private val goldUserType: GoldUserType,
    ) : ItemViewHolder<EmojiType>(binding) {

        override fun bindItem(item: EmojiType, position: Int) {
            // The width left over after the items is split into spanCount - 1 equal gaps. For
            // example, width 1000, itemWidth 200 and spanCount 4 give (1000 - 800) / 3 = 66.
            val dynamicSpacing = (recyclerViewWidth - itemWidth * spanCount) / (spanCount - 1)
            val spaceIndex = position % spanCount

            with(binding.emojiImage) {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                // The gap is divided among the columns so outer edges get no margin and each inner
                // gap sums to dynamicSpacing. With 66 and 4 columns, the left/right margins are
                // 0/50, 16/33, 33/17 and 49/0, and adjacent pairs add up to 66.
                layoutParams.leftMargin = spaceIndex * dynamicSpacing / spanCount
                layoutParams.rightMargin = dynamicSpacing - (spaceIndex + 1) * dynamicSpacing / spanCount
                this.layoutParams = layoutParams
            }
            binding.emojiImage.setImageResource(item.getImageResource(EmojiSize.NORMAL))
            binding.emojiName.text = binding.root.context.getString(item.nameRes)
            // The gold badge appears only on gold-only emoji, and only for users who are not gold.
            binding.goldIcon.visibility =
                if (goldUserType.isGold || !item.isForGold) View.GONE
                else View.VISIBLE
        }
    }

    inner class EmojiAdapter(
        private val emojiClickListener: OnEmojiClickListener,
        private val recyclerViewWidth: Int,
        private val itemWidth: Int,
        private val spanCount: Int,
        private val goldUserType: GoldUserType,
    ) : BaseDiffAdapter<EmojiType, EmojiViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            val binding = ItemEmojiWithNameBinding.inflate(parent.layoutInflater, parent, false)
            val holder = EmojiViewHolder(
                binding,
                recyclerViewWidth,
                itemWidth,
                spanCount,
                goldUserType
            )

            // Sets the listener once per holder. The position is read at click time, so it matches
            // the item bound at that moment.
            holder.itemView.setOnClickListener { view ->
                if (prefs.useVibration) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }

                // Non-gold users tapping a gold-only emoji are sent to the gold screen, and their
                // count is not changed.
                if (!goldUserType.isGold && getItem(holder.adapterPosition).isForGold) {
                    GoldActivity.start(
                        view.context,
                        GoldFunnel.BeforeShakitEmoji,
                        GoldBenefit.MoreEmotion
                    )
                } else emojiClickListener.onEmojiClick(holder.adapterPosition)
            }

            return holder
        }
    }
}
