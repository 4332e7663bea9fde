package co.meldelia.mojitto.common.model

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.logging.CocktailVisuals
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.CocktailIngredients.*

/**
 * The cocktails a day can get. Group A is for the most positive days, D for the least; cocktailId is
 * what a day's row stores, and 0 (INVALID) means no cocktail yet.
 */
enum class CocktailType(
    val cocktailId: Int,
    @StringRes val nameRes: Int,
    @StringRes val contentId: Int,
    @ColorRes val colorRes: Int,
    val group: CocktailGroup,
    val glassType: GlassType,
    val base: CocktailBase,
    val alcoholDegree: Int,
    val ingredientsIdList: List<CocktailIngredients>,
    val isGold: Boolean = false,
) {
    INVALID(0, R.string.cocktail_invalid, R.string.cocktail_invalid, R.color.cocktail_invalid, CocktailGroup.NONE, GlassType.A, CocktailBase.None, 0, emptyList()),
    Mojito(1, R.string.cocktail_mojito, R.string.cocktail_mojito_content, R.color.cocktail_mojito, CocktailGroup.A, GlassType.A, CocktailBase.Rum, 10, listOf(WhiteRum, Lime, Mint, Soda)),
    PinaColada(2, R.string.cocktail_pina_colada, R.string.cocktail_pina_colada_content, R.color.cocktail_pina_colada, CocktailGroup.A, GlassType.B, CocktailBase.Rum, 8, listOf(WhiteRum, PineappleJuice, CoconutMilk)),
    Bellini(3, R.string.cocktail_bellini, R.string.cocktail_bellini_content, R.color.cocktail_bellini, CocktailGroup.A, GlassType.C, CocktailBase.Wine, 9, listOf(Champagne, PeachLiqueur), isGold = true),
    Margarita(4, R.string.cocktail_margarita, R.string.cocktail_margarita_content, R.color.cocktail_margarita, CocktailGroup.B, GlassType.D, CocktailBase.Tequila, 25, listOf(Tequila, OrangeLiqueur, LimeJuice)),
    Cosmopolitan(5, R.string.cocktail_cosmopolitan, R.string.cocktail_cosmopolitan_content, R.color.cocktail_cosmopolitan, CocktailGroup.B, GlassType.E, CocktailBase.Vodka, 22, listOf(Vodka, OrangeLiqueur, CranberryJuice)),
    MoscowMule(6, R.string.cocktail_moscow_mule, R.string.cocktail_moscow_mule_content, R.color.cocktail_moscow_mule, CocktailGroup.B, GlassType.F, CocktailBase.Vodka, 11, listOf(Vodka, GingerBeer, LimeJuice), isGold = true),
    Gimlet(7, R.string.cocktail_gimlet, R.string.cocktail_gimlet_content, R.color.cocktail_gimlet, CocktailGroup.C, GlassType.E, CocktailBase.Gin, 30, listOf(DryGin, LimeJuice)),
    Negroni(8, R.string.cocktail_negroni, R.string.cocktail_negroni_content, R.color.cocktail_negroni, CocktailGroup.C, GlassType.H, CocktailBase.Gin, 24, listOf(DryGin, SweetVermouth, AngosturaBitter)),
    Sangria(9, R.string.cocktail_sangria, R.string.cocktail_sangria_content, R.color.cocktail_sangria, CocktailGroup.C, GlassType.B, CocktailBase.Wine, 7, listOf(RedWine, Brandy, OrangeJuice), isGold = true),
    OldFashioned(10, R.string.cocktail_old_fashioned, R.string.cocktail_old_fashioned_content, R.color.cocktail_old_fashioned, CocktailGroup.D, GlassType.H, CocktailBase.Whiskey, 32, listOf(BourbonWhiskey, Sugar, AngosturaBitter)),
    Manhattan(11, R.string.cocktail_manhattan, R.string.cocktail_manhattan_content, R.color.cocktail_manhattan, CocktailGroup.D, GlassType.E, CocktailBase.Whiskey, 30, listOf(BourbonWhiskey, SweetVermouth, AngosturaBitter)),
    VirginMojito(12, R.string.cocktail_virgin_mojito, R.string.cocktail_virgin_mojito_content, R.color.cocktail_virgin_mojito, CocktailGroup.D, GlassType.A, CocktailBase.NonAlcoholic, 0, listOf(Lime, Mint, Soda)),
    ;

    fun getImageResource(cocktailSize: CocktailSize): Int = CocktailVisuals.getDrawableRes(glassType, cocktailSize)

    fun isNewToMojitto(): Boolean = this in newCocktailList

    fun getPrevCocktailAnimPos(resources: Resources) = CocktailVisuals.getPrevFillRange(resources, glassType)

    fun getCocktailAnimPosForCalendarSuggestion(resources: Resources) =
        CocktailVisuals.getCalendarFillRange(resources, glassType)

    companion object {
        val goldCocktailList: List<CocktailType> by lazy { values().filter { it.isGold } }

        /** Cocktails added in the latest version. */
        val newCocktailList: List<CocktailType> by lazy { listOf(Sangria, VirginMojito) }

        fun findByName(name: String?): CocktailType? = values().find { it.name == name }

        fun findByNameNotNull(name: String): CocktailType = findByName(name) ?: INVALID

        fun getCocktailTypeById(id: Int): CocktailType = values().find { it.cocktailId == id } ?: INVALID

        /**
         * A random cocktail of the group that is not in ignoreList; when the list leaves none, any
         * cocktail of the group except the Gold ones in the list, so a free user's Gold exclusion holds.
         */
        fun getRandomCocktailInGroupExcludingRecent(group: CocktailGroup, ignoreList: List<CocktailType>): CocktailType {
            val groupList = values().filter { it.group == group }
            return groupList.filter { it !in ignoreList }.ifEmpty { groupList.filterNot { it.isGold && it in ignoreList } }.random()
        }
    }
}
