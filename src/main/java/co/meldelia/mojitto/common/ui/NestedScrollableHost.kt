package co.meldelia.mojitto.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2, for pages of ViewPager2 that have
 * nested scrollable elements scrolling in the same direction as ViewPager2.
 * The scrollable element needs to be the first child of this host layout.
 */
class NestedScrollableHost : FrameLayout {

    /**
     * Only this two-argument constructor exists, so the host is meant to be inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * This only toggles whether the parents may intercept. The return value is always
     * FrameLayout's own, so the host never claims the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // delta is finger movement and content scrolls the other way. Dragging right (delta > 0)
        // asks whether the child can scroll toward -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(direction) ?: false
            ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Walks up the view tree to the nearest ViewPager2 ancestor. It returns null when there is
     * none, and then every event is ignored.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) v = v.parent as? View
        return v as? ViewPager2
    }

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        val parentViewPager = getParentViewPager()?: return
        val orientation = parentViewPager.orientation

        // Early return if child can't scroll in same direction as parent
        if (!canScrollInDirection(orientation, -1f) &&
            !canScrollInDirection(orientation, 1f)
        ) {
            return
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // stop parent intercepting if this view can scroll
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

                // assuming ViewPager2 touch-slop is 2x touch-slop of child
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // Gesture is perpendicular, allow all parents to intercept
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                            // child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // parent can scroll
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

}
