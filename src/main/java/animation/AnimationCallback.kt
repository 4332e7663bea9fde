/*
 * Callback with no-op default methods, so implementers override only the events they need.
 */
package animation

internal interface AnimationCallback {
    fun onAnimationRepeat(drawable: AnimatedDrawable, nextLoopIndex: Int) = Unit

    fun onAnimationEnd(drawable: AnimatedDrawable, nextLoop: Int) = Unit
}
