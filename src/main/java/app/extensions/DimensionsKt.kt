package app.extensions

import android.content.res.Resources
import android.util.TypedValue

/**
 * Scales dp by display density, then truncates: 10dp at 2.75 gives 27.
 */
fun Resources.dpToPx(absoluteDpValue: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    absoluteDpValue,
    displayMetrics,
).toInt()
