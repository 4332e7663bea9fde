/*
 * Extension helpers for views: ConstraintLayout height changes, alpha fades, soft keyboard and
 * navigation bar control, day-label styling, click and touch listeners that fire at most once per
 * interval, and a self-dismissing snackbar animation. The fade helpers share the view's single
 * ViewPropertyAnimator, so a listener set by one fade stays on it until another fade replaces it.
 * The snackbar runs as a chain of animator sets: show, then hold, then dismiss, each starting the
 * next from its end callback.
 */
package app.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import co.meldelia.mojitto.R

import app.logging.AppLogger
import app.logging.DateHelper
import app.logging.DebouncedClickListener
import app.logging.DebouncedTouchListener

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

fun View.applyConstraintHeight(
    constraintHeight: Float,
    defaultHeight: Int = 0
) {
    // 현재 뷰의 부모가 ConstraintLayout인지 확인
    val constraintLayout = parent as? ConstraintLayout ?: return

    // ConstraintSet 생성 및 현재 ConstraintLayout 상태를 복사
    val constraintSet = ConstraintSet()
    // Cloning copies the parent's current constraints so that applyTo keeps the other views'
    // constraints and only this view's height changes.
    constraintSet.clone(constraintLayout)

    // 높이 설정
    val height = constraintHeight.takeIf { it > 0.0f }?.toInt() ?: defaultHeight
    // For example, 120.7f becomes 120, while 0f or a negative value falls back to defaultHeight;
    // the default of 0 is ConstraintSet.MATCH_CONSTRAINT.
    constraintSet.constrainHeight(
        id,
        height
    )

    // 변경 사항 적용
    constraintSet.applyTo(constraintLayout)
}

fun View.fadeIn(duration: Long = 100) {
    // Alpha is reset before the view becomes visible so it does not appear at full opacity for a
    // frame.
    alpha = 0f
    visibility = View.VISIBLE
    // Passing a null listener clears any end listener left by fadeOutAndSetVisibility, which would
    // otherwise change visibility again when this fade ends.
    animate()
        .alpha(1f)
        .setDuration(duration)
        .setListener(null)
}

/**
 * This keeps the current alpha and visibility; with totalDuration 300 and movePercent 0.25 the
 * fade to 1 takes 75 ms.
 */
fun View.fadeInByPercent(totalDuration: Long, movePercent: Float) {
    animate()
        .alpha(1f)
        .setDuration((totalDuration * movePercent).toLong())
        .setListener(null)
}

fun View.fadeOutAndSetVisibility(duration: Long = 100, targetVisibility: Int = View.GONE) {
    animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = targetVisibility
            }
        })
}

/**
 * This fades only partway: with totalDuration 300 and movePercent 0.25 alpha goes to 0.75 over 225
 * ms.
 */
fun View.fadeOutByPercent(totalDuration: Long, movePercent: Float) {
    animate()
        .alpha((1f - movePercent))
        .setDuration((totalDuration * (1f - movePercent)).toLong())
        .setListener(null)
}

/**
 * 에딧텍스트에 포커스 부여, 키보드 표시
 * @note editText 포커스 부여 후 0.1초 후 실행
 */
fun EditText.showKeyboard() {
    isFocusable = true
    requestFocus()
    // Showing the keyboard is delayed 100 ms so the focus request can take effect before
    // showSoftInput targets this view.
    postDelayed(
        {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        },
        100
    )
}

// 인플레이터
val ViewGroup.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * 키보드 감추기
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // This uses this view's window token, so it hides the keyboard for the window the view is
    // attached to.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * 내비게이션 바 감추기, 스와이프하면 잠시 나타남
 */
fun Window.hideNavigationBars() {
    WindowInsetsControllerCompat(this, decorView).apply {
        hide(WindowInsetsCompat.Type.navigationBars())
        // With this behavior a swipe brings the bars back only temporarily.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun TextView.bindDayText(
    yearMonthDay: String,
    isEmpty: Boolean,
    isSelected: Boolean
) {
    typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

    // The empty state wins over selection: an empty, selected day is gray3 while it is still bold
    // and still gets the background.
    setTextColor(
        ContextCompat.getColor(
            context,
            if (isEmpty) R.color.mojitto_gray3
            else if (isSelected) R.color.mojitto_white
            else R.color.mojitto_gray1
        )
    )

    background = if (isSelected) {
        ContextCompat.getDrawable(context, R.drawable.bg_gray4_rad3)
    } else {
        null
    }

    text = DateHelper.formatDayWithWeekdayInParens(yearMonthDay)
}

/**
 * 클릭 리스너를 설정하되, 주어지는 시간간격 내에는 한번만 실행되도록 한다
 */
fun View.setThrottledClickListener(
    interval: Long = 300L,
    listener: (View?) -> Unit
) {
    // A negative interval is clamped to 0, and null views are dropped, so the listener only ever
    // receives a non-null view.
    setOnClickListener(
        DebouncedClickListener(maxOf(0L, interval)) { view ->
            if (view != null) {
                listener.invoke(view)
            }
        }
    )
}

// Other names callers use for setThrottledClickListener
fun View.setOnThrottledClickListener(listener: (View?) -> Unit) = setThrottledClickListener(listener = listener)
/**
 * Each alias uses the default 300 ms interval.
 */
fun View.setDebouncedClickListener(listener: (View?) -> Unit) = setThrottledClickListener(listener = listener)
fun View.setOnSingleClickListener(listener: (View?) -> Unit) = setThrottledClickListener(listener = listener)
fun View.onSingleClick(listener: (View?) -> Unit) = setThrottledClickListener(listener = listener)
fun View.onClick(listener: (View?) -> Unit) = setThrottledClickListener(listener = listener)
fun View.debounceClick(listener: (View?) -> Unit) = setThrottledClickListener(listener = listener)

/**
 * 터치 리스너를 설정하되, 주어지는 시간간격 내에는 한번만 실행되도록 한다
 */
fun View.setThrottledTouchListener(
    interval: Long = 300L,
    listener: (View, MotionEvent) -> Boolean
) {
    // The wrapped listener's return value is passed through as whether the touch was consumed.
    setOnTouchListener(
        DebouncedTouchListener(maxOf(0L, interval)) { view, event ->
            listener.invoke(view, event)
        }
    )
}

fun ObjectAnimator.configureAnimator(durationLength: Long) {
    duration = durationLength
    // Every snackbar animator uses this interpolator.
    interpolator = FastOutSlowInInterpolator()
}

/**
 * 커스텀 스낵바 애니메이션 메소드.
 */
fun View.startSnackbarAnimation() {
    // An already visible view returns early, so repeated calls while it is shown do not restart
    // the sequence.
    if (this.visibility == View.VISIBLE) return

    // The view starts one snackbar height below its resting place and fully transparent.
    val offset = resources.getDimensionPixelSize(R.dimen.snackbar_height).toFloat()

    this.visibility = View.VISIBLE
    this.translationY = offset
    this.alpha = 0f

    // The dismiss animators reverse the show: back down by the offset and to alpha 0 over 200 ms.
    val dismissUpwardAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, offset).apply {
        configureAnimator(200L)
    }

    val dismissAlphaAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 0f).apply {
        configureAnimator(200L)
    }

    val showUpwardAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f).apply {
        configureAnimator(350L)
    }

    val showAlphaAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 1f).apply {
        configureAnimator(350L)
    }

    val dismissAnim = AnimatorSet().apply {
        playTogether(dismissUpwardAnim, dismissAlphaAnim)

        doOnCancel {
            AppLogger.debug("[SnackbarTest] dismissAnim doOnCancel!, isEnabled=${isEnabled}")
        }
        doOnEnd {
            AppLogger.debug("[SnackbarTest] dismissAnim doOnEnd!, isEnabled=${isEnabled}")
            // Setting GONE here lets a later call pass the visibility check again.
            this@startSnackbarAnimation.visibility = View.GONE
        }
    }

    val waitAnim = AnimatorSet().apply {
        // This set has no child animators, so its start delay works as a 3600 ms hold timer; the
        // full run is about 100 + 350 + 3600 + 200 = 4250 ms.
        startDelay = 3600L // 애니메이션이 실행되기까지의 딜레이

        doOnCancel {
            AppLogger.debug("[SnackbarTest] waitAnim doOnCancel!, isEnabled=${isEnabled}")
        }
        doOnEnd {
            AppLogger.debug("[SnackbarTest] waitAnim doOnEnd!, isEnabled=${isEnabled}")
            dismissAnim.start()
        }
    }

    val showAnim = AnimatorSet().apply {
        startDelay = 100L // 애니메이션이 실행되기까지의 딜레이
        playTogether(showUpwardAnim, showAlphaAnim)

        doOnCancel {
            AppLogger.debug("[SnackbarTest] showAnim doOnCancel!, isEnabled=${isEnabled}")
        }
        doOnEnd {
            AppLogger.debug("[SnackbarTest] showAnim doOnEnd!, isEnabled=${isEnabled}")
            waitAnim.start()
        }
    }

    // This replaces any touch listener already set on the view, including one from
    // setThrottledTouchListener.
    this.setOnTouchListener { v, event ->
        // Snakebar 클릭시 모든 애니메이션 취소
        showAnim.cancel()
        waitAnim.cancel()
        // Returning true consumes every touch event on the snackbar.
        true;
    }

    showAnim.start()
}
