/*
 * Shows a non-cancelable loading dialog whose image slots fade out and back in with staggered
 * starts, changing emoji as they cycle. onViewCreated gives each ImageView child one of five
 * shuffled emojis and starts an endlessly reversing alpha animator for it. All slots share one
 * emoji list, and each repeat listener updates that list for its own slot. A remove listener drops
 * ended animators from loadingAnimators, and onDestroyView raises a flag that the repeat listener
 * uses to cancel.
 */
package app.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import app.extensions.autoClearedValue
import app.extensions.viewLifecycleScope
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.EmojiSize
import co.meldelia.mojitto.common.model.EmojiType
import app.ui.binding.CommonLoadingDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingDialogFragment : DialogFragment() {

    private var binding by autoClearedValue<CommonLoadingDialogBinding>()

    private val loadingAnimators = mutableListOf<ObjectAnimator>()

    /**
     * Set once the view is destroyed. Animators only see it at their next repeat, up to one second
     * later, and cancel themselves then.
     */
    private var destroyed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomDimDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before the dialog is built, so back presses and outside taps do not dismiss it.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonLoadingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        destroyed = true
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emojiList = EmojiType.getOrderedList().shuffled().take(5).toMutableList()
        // index counts every root child, ImageView or not, and serves both as the emojiList slot
        // and as the delay multiplier.
        binding.root.children.forEachIndexed { index, item ->
            if (item is ImageView) {
                item.setImageResource(emojiList[index].getImageResource(EmojiSize.SMALL2))
                item.alpha = 1f
                viewLifecycleScope.launch {
                    // Staggers the starts: child 0 starts at once, and child 3 starts after 600
                    // ms.
                    delay(200L.times(index))
                    // Alpha runs from its current value of 1 down to 0 in 1000 ms, then reverses,
                    // forever. The repeat event therefore fires every 1000 ms, alternating between
                    // fully faded and fully shown.
                    val animator = ObjectAnimator.ofFloat(item, View.ALPHA, 0f).apply {
                        duration = 1000L
                        repeatMode = ValueAnimator.REVERSE
                        repeatCount = ValueAnimator.INFINITE
                        addListener(
                            AnimationRepeatListener(
                                this@LoadingDialogFragment,
                                this,
                                emojiList,
                                index,
                                item
                            )
                        )
                        addListener(
                            AnimationRemoveListener(
                                this@LoadingDialogFragment,
                                this
                            )
                        )
                    }
                    loadingAnimators.add(animator)
                    animator.start()
                }
            }
        }
    }

    private class AnimationRemoveListener(
        private val fragment: LoadingDialogFragment,
        private val animator: ObjectAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            // With infinite repeats this runs only after a cancel, which Android always follows
            // with onAnimationEnd.
            fragment.loadingAnimators.remove(this.animator)
        }
    }

    // On each repeat, swaps the slot's emoji for a random one not currently shown.
    private class AnimationRepeatListener(
        private val fragment: LoadingDialogFragment,
        private val animator: ObjectAnimator,
        private val list: MutableList<EmojiType>,
        private val index: Int,
        private val view: View
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {
            if (fragment.destroyed) {
                this.animator.cancel()
                return
            }
            // Needs more emoji types than the list holds. If every type is already shown, the
            // filtered list is empty and [0] throws.
            EmojiType.getOrderedList().filter { type -> list.none { it.emojiId == type.emojiId } }.shuffled()[0].let {
                // Replacing in place keeps list positions aligned with slot indices, so the next
                // exclusion check on any slot sees this slot's new emoji.
                list.removeAt(index)
                list.add(index, it)
                (view as ImageView).setImageResource(it.getImageResource(EmojiSize.SMALL2))
            }
        }

        override fun onAnimationEnd(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
    }
}
