/*
 * Converts dp values to whole pixels, reads screen width and height from the display metrics, and
 * sets a view's layout height in pixels.
 */
package app.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.view.updateLayoutParams

/**
 * toInt drops the fraction, so 3dp at density 1.5 gives 4.5, then 4.
 */
fun Resources.dpToPx(absoluteDpValue: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    absoluteDpValue,
    displayMetrics,
).toInt()

fun Context.screenWidth(): Float = resources.displayMetrics.widthPixels.toFloat()

fun Context.screenHeight(): Float = resources.displayMetrics.heightPixels.toFloat()

fun View.setHeight(px: Float) {
    updateLayoutParams { height = px.toInt() }
}
