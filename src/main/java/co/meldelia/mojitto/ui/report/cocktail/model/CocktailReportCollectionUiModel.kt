/*
 * Builds the display values for one cell of the report's cocktail collection. There are two
 * variants: one for a cocktail that has not been shaken, with a zero count, gray text, the cup at
 * 0.3 alpha and the drink hidden, and one for a shaken cocktail, with its count, white text, the
 * cup at full alpha and the drink visible. Strings and colors are resolved through the given
 * Context when the model is built. The background, count background and image fields stay resource
 * ids.
 */
package co.meldelia.mojitto.ui.report.cocktail.model

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.CocktailSize
import co.meldelia.mojitto.common.model.CocktailType
import co.meldelia.mojitto.ui.report.model.ReportInfo

/**
 * 리포트 - 칵테일 컬렉션 ui set
 */
data class CocktailReportCollectionUiModel(
    @ColorRes val rootBackgroundColorRes: Int,
    val countIsInVisible: Boolean,
    val countText: String,
    @ColorInt val countTextColor: Int,
    @DrawableRes val countBgRes: Int,
    val nameText: String,
    @ColorInt val nameTextColor: Int,
    @DrawableRes val cupImageRes: Int,
    val cupAlpha: Float,
    val drinkIsVisible: Boolean,
    @DrawableRes val drinkImageRes: Int,
    val drinkColorStateList: ColorStateList,
    val goldTextBadgeIsVisible: Boolean,
    val goldTopLayerIsVisible: Boolean,
    val goldTopLayerAlpha: Float,
) {
    /**
     * The count text is the count followed by the unit string, so a shaken count of 3 gives "3"
     * plus the unit. When nothing has been shaken, the count is always "0". In the not-shaken
     * factory, a gold cocktail for a non-gold user hides the count and shows the gold text badge.
     * A gold cocktail for a gold user shows the top layer at 0.3 alpha. A non-gold cocktail shows
     * neither. In the shaken factory, any gold cocktail shows the top layer at full alpha and the
     * badge never shows.
     */
    companion object {
        /**Context -> String/Int, CocktailType -> 각 리소스
         * 시음 x 칵테일 cell uiset*/
        fun newInstanceForNoShook(
            context: Context,
            cocktail: CocktailType,
            isGoldUser: Boolean,
        ) = CocktailReportCollectionUiModel(
            rootBackgroundColorRes = R.color.mojitto_gray5_opa30,
            countIsInVisible = cocktail.isGold && !isGoldUser,
            countText = "0${context.getString(R.string.unit_gae)}",
            countTextColor = context.getColor(R.color.mojitto_gray2),
            countBgRes = R.drawable.bg_gray5_rad9,
            nameText = context.getString(cocktail.nameRes),
            nameTextColor = context.getColor(R.color.mojitto_gray2),
            cupImageRes = cocktail.getImageResource(CocktailSize.REPORT),
            cupAlpha = 0.3f,
            drinkIsVisible = false,
            drinkImageRes = cocktail.getImageResource(CocktailSize.REPORT_DRINK),
            drinkColorStateList = context.getColorStateList(cocktail.colorRes),
            goldTextBadgeIsVisible = cocktail.isGold && !isGoldUser,
            goldTopLayerIsVisible = cocktail.isGold && isGoldUser,
            goldTopLayerAlpha = 0.3f,
        )

        /**
         * 시음 o 칵테일 cell uiset*/
        fun newInstanceForShook(
            context: Context,
            cocktail: ReportInfo.ShookCocktail,
        ) = CocktailReportCollectionUiModel(
            rootBackgroundColorRes = R.color.mojitto_gray5,
            countIsInVisible = false,
            countText = "${cocktail.count}${context.getString(R.string.unit_gae)}",
            countTextColor = context.getColor(R.color.mojitto_white),
            countBgRes = R.drawable.bg_gray3_rad9,
            nameText = context.getString(cocktail.cocktailType.nameRes),
            nameTextColor = context.getColor(R.color.mojitto_white),
            cupImageRes = cocktail.cocktailType.getImageResource(
                CocktailSize.REPORT,
            ),
            cupAlpha = 1f,
            drinkIsVisible = true,
            drinkImageRes = cocktail.cocktailType.getImageResource(
                CocktailSize.REPORT_DRINK,
            ),
            drinkColorStateList = context.getColorStateList(cocktail.cocktailType.colorRes),
            goldTextBadgeIsVisible = false,
            goldTopLayerIsVisible = cocktail.cocktailType.isGold,
            goldTopLayerAlpha = 1f,
        )
    }
}
