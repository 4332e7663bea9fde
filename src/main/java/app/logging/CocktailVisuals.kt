/*
 * Maps each glass type to a drawable and to start/end integer pairs for several display contexts.
 * getDrawableRes picks an image from a GlassType and a CocktailSize. The three range methods each
 * return a FillRange for a glass type: getDefaultFillRange uses constants written in code, while
 * getCalendarFillRange and getPrevFillRange mostly read integer resources. Nothing is cached or
 * shared between calls; each call evaluates its when expression and, for ranges, builds a new
 * FillRange.
 */
package app.logging

import android.content.res.Resources

import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.CocktailSize
import co.meldelia.mojitto.common.model.GlassType

object CocktailVisuals {

    /**
     * Pair of integer bounds returned by the range methods below. It is a plain class rather than
     * a data class, so two FillRange objects with equal start and end are not equal under ==, and
     * each range method returns a new instance on every call. Nothing checks that start is below
     * end. Every literal range in this object keeps start < end, but the resource-backed ranges
     * depend only on the resource values.
     */
    class FillRange(
        val start: Int,
        val end: Int
    )

    /**
     * Two-level lookup: the outer when picks the glass and the inner when picks the CocktailSize,
     * giving one drawable resource ID for each of the 7 × 10 combinations. Both whens are
     * expressions with no else branch, so adding a GlassType or CocktailSize constant stops
     * compilation until every inner when lists it. For example, GlassType.D with
     * CocktailSize.REPORT_DRINK goes to the D branch and returns
     * R.drawable.ic_cocktail_report_d_drink.
     */
    fun getDrawableRes(glassType: GlassType, cocktailSize: CocktailSize): Int {
        return when (glassType) {
            GlassType.A -> {
                when (cocktailSize) {
                    CocktailSize.RESULT -> R.drawable.ic_result_cocktail_a_cup
                    CocktailSize.RESULT_PREV -> R.drawable.ic_result_prev_cocktail_a_cup
                    CocktailSize.COCKTAIL_LIST -> R.drawable.ic_cocktail_list_a_cup
                    CocktailSize.COCKTAIL_LIST_DRINK -> R.drawable.ic_cocktail_list_a_drink
                    CocktailSize.REPORT -> R.drawable.ic_cocktail_report_a_cup
                    CocktailSize.REPORT_DRINK -> R.drawable.ic_cocktail_report_a_drink
                    // For every glass type, CALENDAR_DAY and CALENDAR_WIDGET return the same
                    // drawable. Editing only one of the two lines in any branch makes those sizes
                    // show different images.
                    CocktailSize.CALENDAR_DAY -> R.drawable.ic_calendar_cocktail_a
                    CocktailSize.CALENDAR_WIDGET -> R.drawable.ic_calendar_cocktail_a
                    CocktailSize.CALENDAR_SUGGESTION -> R.drawable.ic_cocktail_calendar_suggestion_a
                    CocktailSize.TODAY_WIDGET -> R.drawable.ic_final_a_cup_widget_illust
                }
            }

            GlassType.B -> {
                when (cocktailSize) {
                    CocktailSize.RESULT -> R.drawable.ic_result_cocktail_b_cup
                    CocktailSize.RESULT_PREV -> R.drawable.ic_result_prev_cocktail_b_cup
                    CocktailSize.COCKTAIL_LIST -> R.drawable.ic_cocktail_list_b_cup
                    CocktailSize.COCKTAIL_LIST_DRINK -> R.drawable.ic_cocktail_list_b_drink
                    CocktailSize.REPORT -> R.drawable.ic_cocktail_report_b_cup
                    CocktailSize.REPORT_DRINK -> R.drawable.ic_cocktail_report_b_drink
                    CocktailSize.CALENDAR_DAY -> R.drawable.ic_calendar_cocktail_b
                    CocktailSize.CALENDAR_WIDGET -> R.drawable.ic_calendar_cocktail_b
                    CocktailSize.CALENDAR_SUGGESTION -> R.drawable.ic_cocktail_calendar_suggestion_b
                    CocktailSize.TODAY_WIDGET -> R.drawable.ic_final_b_cup_widget_illust
                }
            }

            GlassType.C -> {
                when (cocktailSize) {
                    CocktailSize.RESULT -> R.drawable.ic_result_cocktail_c_cup
                    CocktailSize.RESULT_PREV -> R.drawable.ic_result_prev_cocktail_c_cup
                    CocktailSize.COCKTAIL_LIST -> R.drawable.ic_cocktail_list_c_cup
                    CocktailSize.COCKTAIL_LIST_DRINK -> R.drawable.ic_cocktail_list_c_drink
                    CocktailSize.REPORT -> R.drawable.ic_cocktail_report_c_cup
                    CocktailSize.REPORT_DRINK -> R.drawable.ic_cocktail_report_c_drink
                    CocktailSize.CALENDAR_DAY -> R.drawable.ic_calendar_cocktail_c
                    CocktailSize.CALENDAR_WIDGET -> R.drawable.ic_calendar_cocktail_c
                    CocktailSize.CALENDAR_SUGGESTION -> R.drawable.ic_cocktail_calendar_suggestion_c
                    CocktailSize.TODAY_WIDGET -> R.drawable.ic_final_c_cup_widget_illust
                }
            }

            GlassType.D -> {
                when (cocktailSize) {
                    CocktailSize.RESULT -> R.drawable.ic_result_cocktail_d_cup
                    CocktailSize.RESULT_PREV -> R.drawable.ic_result_prev_cocktail_d_cup
                    CocktailSize.COCKTAIL_LIST -> R.drawable.ic_cocktail_list_d_cup
                    CocktailSize.COCKTAIL_LIST_DRINK -> R.drawable.ic_cocktail_list_d_drink
                    CocktailSize.REPORT -> R.drawable.ic_cocktail_report_d_cup
                    CocktailSize.REPORT_DRINK -> R.drawable.ic_cocktail_report_d_drink
                    CocktailSize.CALENDAR_DAY -> R.drawable.ic_calendar_cocktail_d
                    CocktailSize.CALENDAR_WIDGET -> R.drawable.ic_calendar_cocktail_d
                    CocktailSize.CALENDAR_SUGGESTION -> R.drawable.ic_cocktail_calendar_suggestion_d
                    CocktailSize.TODAY_WIDGET -> R.drawable.ic_final_d_cup_widget_illust
                }
            }

            GlassType.E -> {
                when (cocktailSize) {
                    CocktailSize.RESULT -> R.drawable.ic_result_cocktail_e_cup
                    CocktailSize.RESULT_PREV -> R.drawable.ic_result_prev_cocktail_e_cup
                    CocktailSize.COCKTAIL_LIST -> R.drawable.ic_cocktail_list_e_cup
                    CocktailSize.COCKTAIL_LIST_DRINK -> R.drawable.ic_cocktail_list_e_drink
                    CocktailSize.REPORT -> R.drawable.ic_cocktail_report_e_cup
                    CocktailSize.REPORT_DRINK -> R.drawable.ic_cocktail_report_e_drink
                    CocktailSize.CALENDAR_DAY -> R.drawable.ic_calendar_cocktail_e
                    CocktailSize.CALENDAR_WIDGET -> R.drawable.ic_calendar_cocktail_e
                    CocktailSize.CALENDAR_SUGGESTION -> R.drawable.ic_cocktail_calendar_suggestion_e
                    CocktailSize.TODAY_WIDGET -> R.drawable.ic_final_e_cup_widget_illust
                }
            }

            GlassType.F -> {
                when (cocktailSize) {
                    CocktailSize.RESULT -> R.drawable.ic_result_cocktail_f_cup
                    CocktailSize.RESULT_PREV -> R.drawable.ic_result_prev_cocktail_f_cup
                    CocktailSize.COCKTAIL_LIST -> R.drawable.ic_cocktail_list_f_cup
                    CocktailSize.COCKTAIL_LIST_DRINK -> R.drawable.ic_cocktail_list_f_drink
                    CocktailSize.REPORT -> R.drawable.ic_cocktail_report_f_cup
                    CocktailSize.REPORT_DRINK -> R.drawable.ic_cocktail_report_f_drink
                    CocktailSize.CALENDAR_DAY -> R.drawable.ic_calendar_cocktail_f
                    CocktailSize.CALENDAR_WIDGET -> R.drawable.ic_calendar_cocktail_f
                    CocktailSize.CALENDAR_SUGGESTION -> R.drawable.ic_cocktail_calendar_suggestion_f
                    CocktailSize.TODAY_WIDGET -> R.drawable.ic_final_f_cup_widget_illust
                }
            }

            GlassType.H -> {
                when (cocktailSize) {
                    CocktailSize.RESULT -> R.drawable.ic_result_cocktail_h_cup
                    CocktailSize.RESULT_PREV -> R.drawable.ic_result_prev_cocktail_f_cup
                    CocktailSize.COCKTAIL_LIST -> R.drawable.ic_cocktail_list_h_cup
                    CocktailSize.COCKTAIL_LIST_DRINK -> R.drawable.ic_cocktail_list_h_drink
                    CocktailSize.REPORT -> R.drawable.ic_cocktail_report_h_cup
                    CocktailSize.REPORT_DRINK -> R.drawable.ic_cocktail_report_h_drink
                    CocktailSize.CALENDAR_DAY -> R.drawable.ic_calendar_cocktail_h
                    CocktailSize.CALENDAR_WIDGET -> R.drawable.ic_calendar_cocktail_h
                    CocktailSize.CALENDAR_SUGGESTION -> R.drawable.ic_cocktail_calendar_suggestion_h
                    CocktailSize.TODAY_WIDGET -> R.drawable.ic_final_h_cup_widget_illust
                }
            }
        }
    }

    /**
     * These ranges are compiled into the code rather than read from resources, so they do not vary
     * with device configuration. For GlassType.C the range runs from 3500 to 7000, a span of 3500,
     * while B spans 7000 (300 to 7300). D and F return identical bounds (3000 to 8000), but as
     * separate objects.
     */
    fun getDefaultFillRange(glassType: GlassType): FillRange {
        return when (glassType) {
            GlassType.A -> FillRange(
                1500,
                8500
            )

            GlassType.B -> FillRange(
                300,
                7300
            )

            GlassType.C -> FillRange(
                3500,
                7000
            )

            GlassType.D -> FillRange(3000, 8000)
            GlassType.E -> FillRange(300, 5800)
            GlassType.F -> FillRange(3000, 8000)
            GlassType.H -> FillRange(1700, 8000)
        }
    }

    /**
     * Reads start and end from integer resources, so resource qualifiers can give different values
     * per configuration, and the result depends on the Resources instance passed in. Each resource
     * branch makes two getInteger calls. For example, GlassType.A takes its start from
     * cocktail_fill_anim_for_calendar_suggestion_start_a and its end from the matching _end_a
     * integer.
     */
    fun getCalendarFillRange(resources: Resources, glassType: GlassType): FillRange {
        return when (glassType) {
            GlassType.A -> FillRange(
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_start_a),
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_end_a)
            )

            GlassType.B -> FillRange(
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_start_b),
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_end_b)
            )

            GlassType.C -> FillRange(
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_start_c),
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_end_c)
            )

            GlassType.D -> FillRange(
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_start_d),
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_end_d)
            )

            // GlassType.E is the only branch here that skips resources. It always returns 500 to
            // 6500, so editing the calendar integer resources does not affect it.
            GlassType.E -> FillRange(500, 6500)
            GlassType.F -> FillRange(
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_start_f),
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_end_f)
            )

            GlassType.H -> FillRange(
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_start_h),
                resources.getInteger(R.integer.cocktail_fill_anim_for_calendar_suggestion_end_h)
            )
        }
    }

    /**
     * Follows the same resource-backed scheme as getCalendarFillRange but reads the
     * prev_cocktail_fill_anim integers. The result likewise follows the configuration of the given
     * Resources.
     */
    fun getPrevFillRange(resources: Resources, glassType: GlassType): FillRange {
        return when (glassType) {
            GlassType.A -> FillRange(
                resources.getInteger(R.integer.prev_cocktail_fill_anim_start_a),
                resources.getInteger(R.integer.prev_cocktail_fill_anim_end_a)
            )

            GlassType.B -> FillRange(
                resources.getInteger(R.integer.prev_cocktail_fill_anim_start_b),
                resources.getInteger(R.integer.prev_cocktail_fill_anim_end_b)
            )

            GlassType.C -> FillRange(
                resources.getInteger(R.integer.prev_cocktail_fill_anim_start_c),
                resources.getInteger(R.integer.prev_cocktail_fill_anim_end_c)
            )

            GlassType.D -> FillRange(
                resources.getInteger(R.integer.prev_cocktail_fill_anim_start_d),
                resources.getInteger(R.integer.prev_cocktail_fill_anim_end_d)
            )

            // E again uses literals, and they equal E's default range (300 to 5800). As a result,
            // getPrevFillRange and getDefaultFillRange return the same bounds for E, yet changing
            // one of them leaves the other as it is.
            GlassType.E -> FillRange(300, 5800)
            GlassType.F -> FillRange(
                resources.getInteger(R.integer.prev_cocktail_fill_anim_start_f),
                resources.getInteger(R.integer.prev_cocktail_fill_anim_end_f)
            )

            GlassType.H -> FillRange(
                resources.getInteger(R.integer.prev_cocktail_fill_anim_start_f),
                resources.getInteger(R.integer.prev_cocktail_fill_anim_end_f)
            )
        }
    }
}
