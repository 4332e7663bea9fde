/*
 * Provides the shared base for the app's activities: injected settings and billing objects, enter
 * and exit slide animations chosen by the overridable transition, popup and loading-dialog
 * helpers, and an inline loading overlay that cycles emoji images. The overlay is driven by
 * showLoadingView, which starts one fading ObjectAnimator per image and records it in animators.
 * hideLoadingView only sets the overlay to GONE; each animator cancels itself at its next repeat
 * once it sees that, and loadingShowing is cleared when the last one ends. onDestroy cancels any
 * animators still running, and a long press of Back in developer mode opens the developer settings
 * and recreates the activity on return.
 */
package app.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.billing.BillingLifecycle
import app.dialogs.ButtonDialog
import app.dialogs.CommonNoYesDialog
import app.extensions.createIntent
import app.extensions.registerForSuccessResult
import app.extensions.showFragmentIfAbsent
import app.logging.DebugLocale
import app.prefs2.DebugPrefs
import app.prefs2.UserSettings
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.EmojiSize
import co.meldelia.mojitto.common.model.EmojiType
import co.meldelia.mojitto.ui.devSetting.DeveloperSettingActivity
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseActivity : HiltActivity() {

    @Inject
    lateinit var prefs: UserSettings

    @Inject
    lateinit var debugPrefs: DebugPrefs

    @Inject
    lateinit var billingLifecycle: BillingLifecycle

    /**
     * Subclasses override this to pick the slide pair applied in onCreate and finish; NONE keeps
     * the system default.
     */
    open val transition: TransitionType = TransitionType.NONE

    /**
     * Guards showLoadingView against restarting while its animators run; it is set false again
     * only when the last animator in animators ends.
     */
    var loadingShowing = false
    /**
     * Holds the dialog created by showLoadingDialog; the field is lost on recreation, which is why
     * dismissLoadingDialog also looks the fragment up by tag.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    /**
     * Returning true marks every touch as handled, so touches on the visible overlay do not reach
     * the views behind it.
     */
    private fun consumeTouch(view: View, event: MotionEvent): Boolean = true

    /**
     * Running overlay animators; each removes itself when it ends, so code that cancels them while
     * iterating must iterate a copy, as onDestroy does.
     */
    val animators: MutableList<ObjectAnimator> = mutableListOf()

    enum class TransitionType {
        NONE, HORIZON, VERTICAL,
    }

    companion object

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires; the block recreates this activity when
     * registerForSuccessResult invokes it.
     */
    private val recreateLauncher = registerForSuccessResult(this) {
        recreate()
    }

    /**
     * Only hides the overlay; the running animators notice GONE at their next repeat and cancel
     * themselves.
     */
    open fun hideLoadingView(@IdRes loadingViewId: Int = R.id.loading_view) {
        findViewById<ViewGroup>(loadingViewId)?.visibility = View.GONE
    }

    fun showCommonNoYesPopup(
        tag: String,
        bigText: String,
        middleText: String,
        isReversed: Boolean = false,
        onYesClickListener: (() -> Unit)? = null,
        onNoClickListener: (() -> Unit)? = null
    ) {
        hideLoadingView()
        // The tag is the key passed to showFragmentIfAbsent; listeners left null are simply not
        // set on the dialog.
        showFragmentIfAbsent(tag) {
            CommonNoYesDialog.newInstance(bigText, middleText, isReversed).apply {
                onNoClickListener?.let {
                    setOnNoClickListener(onNoClickListener)
                }
                onYesClickListener?.let {
                    setOnYesClickListener(onYesClickListener)
                }
            }
        }
    }

    fun showCommonOneButtonPopup(
        tag: String,
        bigText: String,
        middleText: String,
        buttonText: String,
        onButtonClickListener: (() -> Unit)? = null,
        onDismissInvokeListener: (() -> Unit)? = null,
        showCloseButton: Boolean = true,
    ) {
        hideLoadingView()
        showFragmentIfAbsent(tag) {
            ButtonDialog.newInstance(bigText, middleText, buttonText).apply {
                onButtonClickListener?.let {
                    setOnButtonClickListener(onButtonClickListener)
                }
                onDismissInvokeListener?.let {
                    setOnDismissInvokeListener(onDismissInvokeListener)
                }
                setShowCloseButton(showCloseButton)
            }
        }
    }

    fun dismissLoadingDialog() {
        (loadingDialog ?: supportFragmentManager.findFragmentByTag("loadingDialog") as? LoadingDialogFragment)?.dismiss()
        loadingDialog = null
    }

    fun showLoadingDialog() {
        showFragmentIfAbsent("loadingDialog") {
            // The factory stores the new instance in loadingDialog so dismissLoadingDialog can
            // reach it without a lookup.
            LoadingDialogFragment().also { loadingDialog = it }
        }
    }

    open fun showLoadingView(@IdRes loadingViewId: Int = R.id.loading_view) {
        // Returns early while a previous call's animators are still running, so repeated calls do
        // not stack animations.
        if (loadingShowing == true) return
        loadingShowing = true
        findViewById<ViewGroup>(loadingViewId)?.apply {
            visibility = View.VISIBLE
            // Five distinct emojis, one per child position; the replacement logic below keeps them
            // distinct.
            val emojiTypes = EmojiType
                .getOrderedList().shuffled().take(5).toMutableList()
            setOnTouchListener(::consumeTouch)
            // the index counts every child, not only the image views
            children.forEachIndexed { index, child ->
                val imageView = child as? ImageView ?: return@forEachIndexed
                imageView.setImageResource(
                    emojiTypes[index].getImageResource(
                        EmojiSize.SMALL2
                    )
                )
                imageView.alpha = 1f
                // Each child starts 200 ms after the one before it; for example, the child at
                // index 3 waits 600 ms. Launching in lifecycleScope drops a pending start if the
                // activity is destroyed during the delay.
                lifecycleScope.launch {
                    delay(200L * index)
                    // Fades from alpha 1 to 0 over 1000 ms, then back in reverse, indefinitely; a
                    // repeat is reported at each end, so the image can change about once a second.
                    val animator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f)
                    animator.duration = 1000L
                    animator.repeatMode = ValueAnimator.REVERSE
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            // no-op
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // Once hideLoadingView has set the overlay GONE, the animator stops at
                            // this repeat; cancel also triggers onAnimationEnd in the second
                            // listener.
                            if (this@apply.visibility == View.GONE) {
                                animator.cancel()
                            } else {
                                // Picks a random emoji not among the five currently shown and puts
                                // it in this child's slot, so the shown images stay distinct.
                                val replacementEmoji = EmojiType.getOrderedList().filter {
                                    emojiTypes.none { selected -> selected.emojiId == it.emojiId }
                                }.shuffled()[0]
                                emojiTypes.removeAt(index)
                                emojiTypes.add(index, replacementEmoji)
                                imageView.setImageResource(replacementEmoji.getImageResource(EmojiSize.SMALL2))
                            }
                        }
                    })
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // Restores full alpha so a later showLoadingView starts from a visible
                        // image, and clears loadingShowing only after every animator has ended.
                        override fun onAnimationEnd(animation: Animator) {
                            (animator.target as? ImageView)?.alpha = 1f
                            animators.remove(animator)
                            if (animators.isEmpty()) loadingShowing = false
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            // no-op
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // no-op
                        }
                    })
                    // Added before start so the end listener can always find it to remove it.
                    animators.add(animator)
                    animator.start()
                }
            }
        }
    }

    /**
     * Wraps the base context through DebugLocale before attaching; a null context is never passed
     * to super.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(DebugLocale.applyDebugLocale(newBase))
        }
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish so this exit pair replaces the default; it mirrors onCreate, so
        // HORIZON leaves by sliding in from the left and out to the right.
        when (transition) {
            TransitionType.HORIZON -> {
                overridePendingTransition(
                    R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right,
                )
            }
            TransitionType.VERTICAL -> {
                overridePendingTransition(
                    R.anim.slide_in_from_up,
                    R.anim.slide_out_to_bottom
                )
            }
            else -> {
                // no operation
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For HORIZON the new screen slides in from the right and the previous one slides out to
        // the left; finish plays the reverse.
        when (transition) {
            TransitionType.HORIZON -> {
                overridePendingTransition(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left,
                )
            }
            TransitionType.VERTICAL -> {
                overridePendingTransition(
                    R.anim.slide_in_from_bottom,
                    R.anim.slide_out_to_up
                )
            }
            else -> {
                // no operation
            }
        }
    }

    override fun onDestroy() {
        // Iterates a copy because cancel ends each animator, and its end listener removes it from
        // animators during the loop.
        animators.toList().forEach { it.cancel() }
        super.onDestroy()
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        // Only in developer mode does a long press of Back open the developer settings; the event
        // still goes to super either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && MojittoApp.isDeveloper) {
            recreateLauncher.launch(createIntent<DeveloperSettingActivity>())
        }
        return super.onKeyLongPress(keyCode, event)
    }
}
