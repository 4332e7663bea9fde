/*
 * Shows today's emoji counts from the activity-scoped TorneRenViewModel and lets the user lower or
 * reset them. onViewCreated gets the daily data through observeOnce, and updateDailyEmojis
 * switches between the empty and non-empty groups and fills EmojiAdapter. From then on, the
 * adapter edits its own list. A minus tap lowers a count, a long press confirms resetting one
 * emoji, and the reset button confirms resetting everything. Every list change goes through
 * setEmojis, which closes the whole dialog once no non-zero count is left.
 */
package torneren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.CommonNoYesDialog
import app.extension.intOrZero
import app.extensions.autoClearedValue
import app.extensions.layoutInflater
import app.extensions.observeOnce
import app.extensions.setThrottledClickListener
import app.extensions.showDialogSafely
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.EmojiSize
import co.meldelia.mojitto.common.model.EmojiType
import app.ui.binding.DialogIngredientsBinding
import app.ui.binding.IngredientItemBinding
import app.fragments.BaseDialogFragment
import co.meldelia.mojitto.ui.torneren.TorneRenViewModel

class TorneRenResetDialog : BaseDialogFragment() {

    /**
     * This is shared with the host activity through activityViewModels, so resets and count
     * updates reach the same instance the activity holds.
     */
    private val viewModel: TorneRenViewModel by activityViewModels()

    private var binding by autoClearedValue<DialogIngredientsBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored CommonNoYesDialog comes back without its confirm lambda, so the
        // daily-reset action is re-attached here.
        if (savedInstanceState != null) {
            (parentFragmentManager.findFragmentByTag(DAILY_RESET_DIALOG_TAG) as? CommonNoYesDialog)?.let {
                it.attachDailyResetListener()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogIngredientsBinding.inflate(inflater, container, false).also {
            it.closeButton.setThrottledClickListener {
                dismiss()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is filled from the value delivered here. Later edits change the adapter's
        // own list and do not re-read this live data.
        viewModel.dailyTorneRenLive.observeOnce(viewLifecycleOwner) {
            updateDailyEmojis(it)
        }
    }

    private fun updateDailyEmojis(daily: DailyTorneRen?) {
        // If daily or emojiList is null, the sum is null before intOrZero. For example, counts 2
        // and 0 sum to 2, so the non-empty group is shown.
        val isDailyEmpty = daily?.emojiList?.sumOf {
            it.count
        }.intOrZero() == 0
        binding.emptyGroup.isVisible = isDailyEmpty
        binding.nonEmptyGroup.isVisible = isDailyEmpty.not()
        // With a null daily, only the empty group is shown, and no adapter or reset listener is
        // set up.
        daily?.let {
            if (isDailyEmpty.not()) {
                binding.ingredientList.apply {
                    setHasFixedSize(true)
                    itemAnimator = null
                    adapter = EmojiAdapter().apply {
                        setEmojis(daily.emojiList)
                    }
                }
                binding.resetButton.setThrottledClickListener {
                    // This uses the same tag that onCreate searches for, so a recreated confirm
                    // dialog gets its listener back.
                    showDialogSafely(DAILY_RESET_DIALOG_TAG) {
                        val title = getString(R.string.ingredients_puresettitle)
                        val desc = getString(R.string.ingredients_puresetdesc)
                        CommonNoYesDialog.newInstance(title, desc)
                            .also { it.attachDailyResetListener() }
                    }
                }
            }
        }
    }

    /**
     * The yes action resets all daily scores and then closes this dialog. Both the new confirm
     * dialog and the one restored in onCreate use it.
     */
    private fun CommonNoYesDialog.attachDailyResetListener() {
        setOnYesClickListener {
            viewModel.resetTotalEmojiScore()
            // The label is needed because a bare dismiss() here would close the
            // CommonNoYesDialog receiver instead.
            this@TorneRenResetDialog.dismiss()
        }
    }

    private fun CommonNoYesDialog.attachEmojiResetListener(
        emojiId: Int,
        clearEmojiText: () -> Unit
    ) {
        setOnYesClickListener {
            clearEmojiText()
            viewModel.resetEmojiScore(emojiId)
        }
    }

    /**
     * It is an inner class so it can reach viewModel, getString, showDialogSafely and dismiss on
     * the enclosing dialog.
     */
    inner class EmojiAdapter : RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder>() {

        /**
         * Holds only non-zero counts, sorted from highest to lowest. The click handlers change it
         * in place.
         */
        val emojis = mutableListOf<DailyEmoji>()

        inner class EmojiViewHolder(
            private val binding: IngredientItemBinding,
            private val minusClickListener: (position: Int) -> Unit,
            private val minusLongClickListener: (position: Int) -> Boolean
        ) : RecyclerView.ViewHolder(binding.root) {

            init {
                binding.iconMinus.apply {
                    setOnClickListener(::onMinusClick)
                    setOnLongClickListener(::onMinusLongClick)
                }
            }

            private fun onMinusClick(view: View) {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
                // removed. The listener's getOrNull check turns that into a no-op.
                minusClickListener(bindingAdapterPosition)
            }

            private fun onMinusLongClick(view: View): Boolean =
                minusLongClickListener(bindingAdapterPosition)

            fun requireBinding(): IngredientItemBinding = binding

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            // The holder is lateinit so the click lambda can refer to the holder being built. The
            // lambda only runs on a click, which happens after the assignment.
            lateinit var holder: EmojiViewHolder
            holder = EmojiViewHolder(
                IngredientItemBinding.inflate(parent.layoutInflater, parent, false),
                minusClickListener = { position ->
                    when {
                        // Stale or -1 positions return without decrementing or calling the view
                        // model.
                        emojis.getOrNull(position) == null -> return@EmojiViewHolder
                        else -> Unit
                    }
                    val emoji = emojis[position].run { copy(count = count - 1) }
                    viewModel.updateEmojisCount(emoji.emojiId, false)
                    emojis[position] = emoji
                    if (emoji.count == 0) {
                        // setEmojis clears the backing list, so hand it a copy
                        setEmojis(emojis.toList())
                    } else {
                        // When the count is still above zero, only this row's text changes, so 3
                        // becomes 2 and shows 2 followed by unit_gae. A count of 0 goes through
                        // setEmojis instead, which removes the row and may close the dialog.
                        holder.requireBinding().ingredientCount.apply {
                            text = "${emoji.count}${getString(R.string.unit_gae)}"
                        }
                    }
                },
                minusLongClickListener = { position ->
                    val emojiId = emojis.getOrNull(position)?.run { emojiId } ?: return@EmojiViewHolder true
                    showDialogSafely(RESET_EMOJI_DIALOG_TAG) {
                        // Reuses the daily reset title. The description names the emoji that was
                        // long-pressed.
                        val title = getString(R.string.ingredients_puresettitle)
                        val desc = getString(
                            R.string.ingredients_puresetdesc2,
                            EmojiType.getEmojiNameById(parent.context, emojiId)
                        )
                        // On confirm, the callback removes this emoji locally before the view
                        // model reset. If it was the last row, setEmojis closes the dialog. The
                        // long press returns true, consuming the event, even for invalid
                        // positions.
                        CommonNoYesDialog.newInstance(title, desc).also {
                            it.attachEmojiResetListener(emojiId) {
                                emojis.removeIf { dailyEmoji -> dailyEmoji.emojiId == emojiId }
                                setEmojis(emojis.toList())
                            }
                        }
                    }
                    true
                })
            return holder
        }

        override fun getItemCount(): Int {
            return emojis.size
        }

        /**
         * Rebuilds the list from scratch. Counts [1, 0, 4] become [4, 1]. sortedByDescending is
         * stable, so equal counts keep their input order.
         */
        fun setEmojis(list: List<DailyEmoji>) {
            emojis.clear()
            val sortedEmojis = list.filter { it.count != 0 }.sortedByDescending { it.count }
            if (sortedEmojis.isEmpty()) {
                // Nothing left to show, so the whole reset dialog closes without notifying the
                // adapter.
                dismiss()
                return
            }
            emojis += sortedEmojis
            // A full refresh is used because rows can be removed or reordered.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            // A position outside the list leaves the row unbound.
            val emoji = emojis.getOrNull(position) ?: return
            holder.requireBinding().run {
                ingredientImage.setImageResource(emoji.emojiType.getImageResource(EmojiSize.MIDDLE))
                ingredientName.text = EmojiType.getEmojiNameById(root.context, emoji.emojiId)
                "${emoji.count}${root.context.getString(R.string.unit_gae)}".also {
                    ingredientCount.text = it
                }
                // The minus icon is hidden for counts of zero or below. setEmojis already drops
                // zero counts, so listed rows normally show it.
                iconMinus.isVisible = emoji.count > 0
            }

        }


    }

    companion object {

        /**
         * onCreate also looks up this tag to reattach the yes action after recreation.
         */
        private const val DAILY_RESET_DIALOG_TAG = "reset_daily_shake_it_dialog"

        private const val RESET_EMOJI_DIALOG_TAG = "reset_emoji_dialog"

        fun newInstance(): TorneRenResetDialog = TorneRenResetDialog()

    }


}
