package app.extension

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * True only for a non-null false, so null gives false.
 */
fun Boolean?.isFalse(): Boolean = this == false

fun Boolean?.booleanOrFalse(): Boolean = this ?: false

/**
 * NaN is treated like null, so both give 0.0.
 */
fun Double?.doubleOrZero(): Double {
    return this?.takeIf { !it.isNaN() } ?: 0.0
}

fun Float?.floatOrZero(): Float {
    return this?.takeIf { !it.isNaN() } ?: 0f
}

fun Int?.intOrZero() = this ?: 0

fun Long?.longOrZero() = this ?: 0L

// orZero is another name callers use for intOrZero / floatOrZero
fun Int?.orZero() = intOrZero()

fun Float?.orZero() = floatOrZero()

// Line breaks are always converted to <br />, regardless of keepLineBreak
fun String.toSpannedHtml(keepLineBreak: Boolean): Spanned =
    HtmlCompat.fromHtml(
        replace("\n", "<br />"),
        HtmlCompat.FROM_HTML_MODE_LEGACY,
        null,
        null
    )
