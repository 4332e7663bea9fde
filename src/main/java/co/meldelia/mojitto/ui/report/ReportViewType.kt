/*
 * Report rows in display order; ReportAdapter uses ordinals as positions and view types.
 */
package co.meldelia.mojitto.ui.report

enum class ReportViewType {
    REGULAR_VALUE,
    COCKTAIL,
    MONTH_EMOJI,
    DAILY_EMOTION,
    POSITIVE_VALUE,
    STORY,
    ;

    companion object {
        /**
         * Unknown ints fall back to REGULAR_VALUE.
         */
        fun fromViewType(viewType: Int): ReportViewType {
            for (type in ReportViewType.values()) {
                if (type.ordinal == viewType) return type
            }

            return REGULAR_VALUE
        }
    }
}
