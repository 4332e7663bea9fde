/*
 * A text view that shows HTML-formatted text. The text comes either from the htmlText layout
 * attribute at inflation or from setHtmlText at runtime, and both are parsed in legacy HTML mode.
 */
package co.meldelia.mojitto.common.ui

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import co.meldelia.mojitto.R

open class HtmlTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var htmlSource: String? = null

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HtmlTextView, 0, 0
            )
            // The htmlText attribute's string is parsed as HTML.
            htmlSource = typedArray.getString(R.styleable.HtmlTextView_htmlText)
            typedArray.recycle()
        }
        // When the attribute is absent, htmlSource stays null and the text set by other attributes
        // is left unchanged.
        htmlSource?.let { text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
    }

    /**
     * Replaces the shown text but does not update htmlSource, which is only read during
     * construction.
     */
    fun setHtmlText(htmlText: String) {
        text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
    }
}
